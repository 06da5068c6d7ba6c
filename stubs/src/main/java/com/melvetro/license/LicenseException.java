// Stand-in for the licence library, which cannot be had; its verifier always refuses.
package com.melvetro.license;

/**
 * Thrown when a licence key cannot be verified.
 */
public class LicenseException extends Exception {

    /**
     * @param message Why the key was refused
     */
    public LicenseException(String message) {
        super(message);
    }
}
