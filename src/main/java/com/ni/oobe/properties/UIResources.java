package com.ni.oobe.properties;

import java.util.ResourceBundle;

/**
 * The UIResources class contains methods for obtaining localized UI resources
 */
public class UIResources {
    
    private static final String BUNDLE_NAME = "com.ni.oobe.properties.config"; //$NON-NLS-1$

    /**
     * Loaded once, for the default locale, when the class initializes.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    public static ResourceBundle getResourceBundle() {
        return RESOURCE_BUNDLE;
    }
    
    /**
     * An unknown key throws MissingResourceException rather than returning null.
     */
    public static String getString(String key) {
        return RESOURCE_BUNDLE.getString(key);
    }

}
