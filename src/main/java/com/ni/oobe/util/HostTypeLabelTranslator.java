package com.ni.oobe.util;

import com.ni.oobe.properties.UIResources;

/**
 * Translates host type names into the labels shown to the user.
 */
public class HostTypeLabelTranslator {

    /**
     * Static access only.
     */
    private HostTypeLabelTranslator() {
    }

    /**
     * Retrieves the label of a host type
     * @param name host type name as the storage array reports it
     * @return its label from the UI resources, the name itself where they have none
     */
    public static String getTranslatedLabel(String name) {
        if (UIResources.getResourceBundle().containsKey(name)) {
            return UIResources.getString(name);
        }
        return name;
    }
}
