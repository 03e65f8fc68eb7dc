/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Storage array settings; an empty array leaves a setting as it is.
 */
public class StorageArrayChangeableProperties implements Serializable {
    private int[] defaultHostTypeIndex;
    private long[] nextBatteryLearnCycle;
    private boolean[] syslogEnabled;
    private IpVxAddress[] syslogServerIpAddress;
    private int[] syslogServerPortNumber;

    /** @return the defaultHostTypeIndex */
    public int[] getDefaultHostTypeIndex() {
        return defaultHostTypeIndex;
    }

    /** @param defaultHostTypeIndex the defaultHostTypeIndex */
    public void setDefaultHostTypeIndex(int[] defaultHostTypeIndex) {
        this.defaultHostTypeIndex = defaultHostTypeIndex;
    }

    /** @param nextBatteryLearnCycle the nextBatteryLearnCycle */
    public void setNextBatteryLearnCycle(long[] nextBatteryLearnCycle) {
        this.nextBatteryLearnCycle = nextBatteryLearnCycle;
    }

    /** @param syslogEnabled the syslogEnabled */
    public void setSyslogEnabled(boolean[] syslogEnabled) {
        this.syslogEnabled = syslogEnabled;
    }

    /** @param syslogServerIpAddress the syslogServerIpAddress */
    public void setSyslogServerIpAddress(IpVxAddress[] syslogServerIpAddress) {
        this.syslogServerIpAddress = syslogServerIpAddress;
    }

    /** @param syslogServerPortNumber the syslogServerPortNumber */
    public void setSyslogServerPortNumber(int[] syslogServerPortNumber) {
        this.syslogServerPortNumber = syslogServerPortNumber;
    }
}
