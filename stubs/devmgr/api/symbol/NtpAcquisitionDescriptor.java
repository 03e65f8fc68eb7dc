/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * How a controller gets its NTP servers, and which.
 */
public class NtpAcquisitionDescriptor implements Serializable {
    private NtpAcquisitionMethod ntpAcquisitionType;
    private NetworkAddress[] ntpServers;

    /** @param ntpAcquisitionType the ntpAcquisitionType */
    public void setNtpAcquisitionType(NtpAcquisitionMethod ntpAcquisitionType) {
        this.ntpAcquisitionType = ntpAcquisitionType;
    }

    /** @param ntpServers the ntpServers */
    public void setNtpServers(NetworkAddress[] ntpServers) {
        this.ntpServers = ntpServers;
    }
}
