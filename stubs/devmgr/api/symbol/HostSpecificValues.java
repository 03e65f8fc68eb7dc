/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * One host type of a storage array.
 */
public class HostSpecificValues implements Serializable {
    private final String hostPortType;

    /**
     * Creates the HostSpecificValues.
     */
    public HostSpecificValues(String hostPortType) {
        this.hostPortType = hostPortType;
    }

    /** @return the hostPortType */
    public String getHostPortType() {
        return hostPortType;
    }
}
