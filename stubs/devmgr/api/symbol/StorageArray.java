/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * The storage array part of an {@link ObjectBundle}.
 */
public class StorageArray implements Serializable {
    private final FeatureParameters featureParameters;
    private final SAData saData;
    private final int defaultHostPortTypeIndex;
    private final HostSpecificValues[] hostSpecificVals;

    /**
     * Creates the StorageArray.
     */
    public StorageArray(FeatureParameters featureParameters, SAData saData, int defaultHostPortTypeIndex, HostSpecificValues[] hostSpecificVals) {
        this.featureParameters = featureParameters;
        this.saData = saData;
        this.defaultHostPortTypeIndex = defaultHostPortTypeIndex;
        this.hostSpecificVals = hostSpecificVals;
    }

    /** @return the featureParameters */
    public FeatureParameters getFeatureParameters() {
        return featureParameters;
    }

    /** @return the saData */
    public SAData getSaData() {
        return saData;
    }

    /** @return the defaultHostPortTypeIndex */
    public int getDefaultHostPortTypeIndex() {
        return defaultHostPortTypeIndex;
    }

    /** @return the hostSpecificVals */
    public HostSpecificValues[] getHostSpecificVals() {
        return hostSpecificVals;
    }
}
