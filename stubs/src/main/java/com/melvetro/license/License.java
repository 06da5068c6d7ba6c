// Stand-in for the licence library, which cannot be had; its verifier always refuses.
package com.melvetro.license;

import java.util.Properties;

/**
 * The product and owner a licence is for.
 */
public class License {

    private final Properties properties = new Properties();

    /**
     * Creates a licence for a product and owner.
     *
     * @param productName Name of the product
     * @param ownerId Name/email of the owner
     */
    public License(String productName, String ownerId) {
        properties.setProperty("productName", productName);
        properties.setProperty("ownerId", ownerId);
    }

    /**
     * @return The product name and owner id of the licence
     */
    public Properties getProperties() {
        return properties;
    }
}
