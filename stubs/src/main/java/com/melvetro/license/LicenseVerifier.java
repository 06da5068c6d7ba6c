// Stand-in for the licence library, which cannot be had; it always refuses.
package com.melvetro.license;

import java.net.URL;

/**
 * Verifies licence keys. This stand-in makes no keys and accepts none.
 */
public class LicenseVerifier {

    /**
     * Always refuses the key, as no licence server is available.
     *
     * @param licenseKey The licence key entered by the user
     * @param publicKeyUrl URL of the public key
     * @return never returns
     * @throws LicenseException always
     */
    public static License verify(String licenseKey, URL publicKeyUrl) throws LicenseException {
        throw new LicenseException("No licence server is available: the key cannot be verified.");
    }
}
