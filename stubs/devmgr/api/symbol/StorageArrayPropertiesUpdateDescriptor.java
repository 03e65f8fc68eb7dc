/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Argument of setStorageArrayProperties.
 */
public class StorageArrayPropertiesUpdateDescriptor implements Serializable {
    private StorageArrayChangeableProperties settings;

    /** @return the settings */
    public StorageArrayChangeableProperties getSettings() {
        return settings;
    }

    /** @param settings the settings */
    public void setSettings(StorageArrayChangeableProperties settings) {
        this.settings = settings;
    }
}
