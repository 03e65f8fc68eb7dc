/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * A server given as an IP address or as a domain name.
 */
public class NetworkAddress implements Serializable {
    private NetworkAddressType addrType;
    private IpVxAddress ipvxAddress;
    private String domainName;

    /** @param addrType the addrType */
    public void setAddrType(NetworkAddressType addrType) {
        this.addrType = addrType;
    }

    /** @param ipvxAddress the ipvxAddress */
    public void setIpvxAddress(IpVxAddress ipvxAddress) {
        this.ipvxAddress = ipvxAddress;
    }

    /** @param domainName the domainName */
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
}
