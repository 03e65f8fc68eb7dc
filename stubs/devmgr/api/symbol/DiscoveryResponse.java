/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Answer of discoverControllers.
 */
public class DiscoveryResponse implements Serializable {
    private final AccessibleController[] controllers;

    /**
     * Creates the DiscoveryResponse.
     */
    public DiscoveryResponse(AccessibleController[] controllers) {
        this.controllers = controllers;
    }

    /** @return the controllers */
    public AccessibleController[] getControllers() {
        return controllers;
    }
}
