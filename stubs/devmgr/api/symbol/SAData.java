/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Identity data of a storage array.
 */
public class SAData implements Serializable {
    private final byte[] fwVersion;
    private final String managementClassName;
    private final int[] arrayAttributes;

    /**
     * Creates the SAData.
     */
    public SAData(byte[] fwVersion, String managementClassName, int[] arrayAttributes) {
        this.fwVersion = fwVersion;
        this.managementClassName = managementClassName;
        this.arrayAttributes = arrayAttributes;
    }

    /** @return the fwVersion */
    public byte[] getFwVersion() {
        return fwVersion;
    }

    /** @return the managementClassName */
    public String getManagementClassName() {
        return managementClassName;
    }

    /** @return the arrayAttributes */
    public int[] getArrayAttributes() {
        return arrayAttributes;
    }
}
