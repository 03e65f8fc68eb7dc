/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * A network interface of a controller.
 */
public class NetInterfaceTypeData implements Serializable {
    private final NetInterfaceType interfaceType;
    private final EthernetInterface ethernet;

    /**
     * Creates the NetInterfaceTypeData.
     */
    public NetInterfaceTypeData(NetInterfaceType interfaceType, EthernetInterface ethernet) {
        this.interfaceType = interfaceType;
        this.ethernet = ethernet;
    }

    /** @return the interfaceType */
    public NetInterfaceType getInterfaceType() {
        return interfaceType;
    }

    /** @return the ethernet */
    public EthernetInterface getEthernet() {
        return ethernet;
    }
}
