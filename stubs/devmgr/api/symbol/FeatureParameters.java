/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Feature settings of a storage array.
 */
public class FeatureParameters implements Serializable {
    private final ControllerRedundancyMode redundancyMode;

    /**
     * Creates the FeatureParameters.
     */
    public FeatureParameters(ControllerRedundancyMode redundancyMode) {
        this.redundancyMode = redundancyMode;
    }

    /** @return the redundancyMode */
    public ControllerRedundancyMode getRedundancyMode() {
        return redundancyMode;
    }
}
