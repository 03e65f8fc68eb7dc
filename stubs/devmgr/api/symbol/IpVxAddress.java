/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * An IPv4 or IPv6 address.
 */
public class IpVxAddress implements Serializable {
    private IpAddressType addressType;
    private String ipv4Address;
    private String ipv6Address;

    /** @param addressType the addressType */
    public void setAddressType(IpAddressType addressType) {
        this.addressType = addressType;
    }

    /** @param ipv4Address the ipv4Address */
    public void setIpv4Address(String ipv4Address) {
        this.ipv4Address = ipv4Address;
    }

    /** @param ipv6Address the ipv6Address */
    public void setIpv6Address(String ipv6Address) {
        this.ipv6Address = ipv6Address;
    }
}
