/*
 * Reports development mode only when the DEVELOPMENT system property equals "true", ignoring case;
 * unset means false.
 */
package allbuttons.util;

public class DebugUtil {
    public static boolean isDevelopment() {
        String devProp = System.getProperty("DEVELOPMENT");
        if (devProp == null)
            return false;
        if (devProp.equalsIgnoreCase("true"))
            return true;
        else
            return false;
    }
}
