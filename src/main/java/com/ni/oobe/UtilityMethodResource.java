package com.ni.oobe;

import java.net.URL;

/**
 * Finds the application's class-path resources.
 */
public class UtilityMethodResource {

    /**
     * Static access only.
     */
    private UtilityMethodResource() {
    }

    /**
     * Retrieves the URL of a class-path resource
     * @param resource absolute resource path, for example "/stylesheetmaster.css"
     * @return URL of the resource, null if there is none
     */
    public static URL toURLFromString(String resource) {
        return UtilityMethodResource.class.getResource(resource);
    }
}
