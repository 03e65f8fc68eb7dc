/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * An IPv6 address with its state.
 */
public class IpV6AddressData implements Serializable {
    private String address;
    private IpV6AddressState addressState;

    /** @param address the address */
    public void setAddress(String address) {
        this.address = address;
    }

    /** @param addressState the addressState */
    public void setAddressState(IpV6AddressState addressState) {
        this.addressState = addressState;
    }
}
