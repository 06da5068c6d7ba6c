package allbuttons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads the editor configuration (texts and working values) and helps with
 * property sets.
 */
public class PropertiesUtil {

    /**
     * The leading slash makes the name absolute on the class path, not relative to this package.
     */
    private static final String CONFIG_RESOURCE = "/allbuttons.properties";

    private static Properties config;

    /**
     * Returns the configuration value of the key, or null if there is none.
     * The configuration is read from the class path on first use.
     */
    public static synchronized String getConfigProperty(String key) {
        // Synchronized, so two threads cannot read the file at the same time.
        if (config == null) {
            Properties props = new Properties();
            try (InputStream in = PropertiesUtil.class.getResourceAsStream(CONFIG_RESOURCE)) {
                props.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Assigned only after a full load, so a failed read leaves config null and the next
            // call tries again.
            config = props;
        }
        return config.getProperty(key);
    }

    /**
     * Same as getConfigProperty.
     */
    public static String getProperty(String key) {
        return getConfigProperty(key);
    }

    /**
     * Stores the value under the key in target; a null value is not stored.
     */
    public static void putProperty(String key, String value, Properties target) {
        // Properties rejects null values, so a null is skipped and any earlier value under the key
        // is kept.
        if (value != null)
            target.setProperty(key, value);
    }

    /**
     * Returns a new set holding base with overriding on top of it (overriding
     * wins). A null overriding gives a copy of base. Neither argument changes.
     */
    public static Properties mergeProperties(Properties base, Properties overriding) {
        Properties merged = new Properties();
        // stringPropertyNames also lists keys from a defaults chain and skips non-String entries.
        for (String key : base.stringPropertyNames())
            merged.setProperty(key, base.getProperty(key));
        if (overriding != null)
            for (String key : overriding.stringPropertyNames())
                merged.setProperty(key, overriding.getProperty(key));
        return merged;
    }

    /**
     * Reads the value of one key from a properties file, or null if absent.
     */
    public static String loadProperty(String key, File propertiesFile) throws IOException {
        // The whole file is read for the one key on every call.
        return loadProperties(propertiesFile).getProperty(key);
    }

    /**
     * Reads a properties file.
     */
    public static Properties loadProperties(File propertiesFile) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(propertiesFile)) {
            props.load(in);
        }
        return props;
    }
}
