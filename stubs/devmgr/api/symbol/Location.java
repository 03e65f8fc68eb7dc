/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Physical location of a controller.
 */
public class Location implements Serializable {
    private final int slot;

    /**
     * Creates the Location.
     */
    public Location(int slot) {
        this.slot = slot;
    }

    /** @return the slot */
    public int getSlot() {
        return slot;
    }
}
