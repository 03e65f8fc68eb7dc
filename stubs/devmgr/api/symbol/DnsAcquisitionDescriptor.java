/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * How a controller gets its DNS servers, and which.
 */
public class DnsAcquisitionDescriptor implements Serializable {
    private DnsAcquisitionMethod dnsAcquisitionType;
    private IpVxAddress[] dnsServers;

    /** @param dnsAcquisitionType the dnsAcquisitionType */
    public void setDnsAcquisitionType(DnsAcquisitionMethod dnsAcquisitionType) {
        this.dnsAcquisitionType = dnsAcquisitionType;
    }

    /** @param dnsServers the dnsServers */
    public void setDnsServers(IpVxAddress[] dnsServers) {
        this.dnsServers = dnsServers;
    }
}
