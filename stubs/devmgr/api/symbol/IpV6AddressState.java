/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * State of an IPv6 address.
 */
public class IpV6AddressState implements Serializable {
    private IpV6AddressType addressType;
    private IpV6RouterAddressState routerAddressState;
    private IpConfigState interfaceAddressState;

    /** @param addressType the addressType */
    public void setAddressType(IpV6AddressType addressType) {
        this.addressType = addressType;
    }

    /** @param routerAddressState the routerAddressState */
    public void setRouterAddressState(IpV6RouterAddressState routerAddressState) {
        this.routerAddressState = routerAddressState;
    }

    /** @param interfaceAddressState the interfaceAddressState */
    public void setInterfaceAddressState(IpConfigState interfaceAddressState) {
        this.interfaceAddressState = interfaceAddressState;
    }
}
