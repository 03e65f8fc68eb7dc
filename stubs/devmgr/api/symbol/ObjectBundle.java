/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * The object graph of a storage array.
 */
public class ObjectBundle implements Serializable {
    private final StorageArray sa;
    private final Controller[] controller;
    private final int configGeneration;

    /**
     * Creates the ObjectBundle.
     */
    public ObjectBundle(StorageArray sa, Controller[] controller, int configGeneration) {
        this.sa = sa;
        this.controller = controller;
        this.configGeneration = configGeneration;
    }

    /** @return the sa */
    public StorageArray getSa() {
        return sa;
    }

    /** @return the controller */
    public Controller[] getController() {
        return controller;
    }

    /** @return the configGeneration */
    public int getConfigGeneration() {
        return configGeneration;
    }
}
