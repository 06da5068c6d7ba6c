package allbuttons.navigator.util;

import allbuttons.util.PropertiesUtil;

import com.melvetro.license.License;
import com.melvetro.license.LicenseException;
import com.melvetro.license.LicenseVerifier;

import java.net.URL;

/**
 * General utility methods for license verification
 */
public class LicenseUtil {

    /**
     * Gets the public key URL form the resources
     * @return URL of the public key
     */
    public static URL getPublicKeyUrl() {
        // Returns null if the key resource is not on the class path.
        return ClassLoader.getSystemResource(PropertiesUtil.getProperty("key.public.path"));
    }

    /**
     * Verifies that the licenseKey is a valid key for product/owner name
     * @param licenseKey The input license key entered by the user
     * @param productName Name of the product
     * @param ownerId Name/email of user who is registering
     * @return true if valid, false if an invalid licenseKey
     * @throws LicenseException if the key cannot be verified
     */
    public static boolean verifyLicense(String licenseKey, String productName, String ownerId)
            throws LicenseException {

        // this object specifies the properties that we are looking for
        License baseLicense = new License(productName, ownerId);

        // this object will have all of the properties that we found
        // in the license file.
        License verifiedLicense = LicenseVerifier.verify(licenseKey, getPublicKeyUrl());

        // Valid only when the product and owner properties match the verified license exactly, so
        // the owner id must be typed as registered.
        return baseLicense.getProperties().equals(verifiedLicense.getProperties());
    }

}
