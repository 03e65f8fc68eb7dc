/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * An ethernet port of a controller; the MAC address is 12 hex digits.
 */
public class EthernetInterface implements Serializable {
    private final String interfaceRef;
    private final String interfaceName;
    private final int channel;
    private final String macAddr;

    /**
     * Creates the EthernetInterface.
     */
    public EthernetInterface(String interfaceRef, String interfaceName, int channel, String macAddr) {
        this.interfaceRef = interfaceRef;
        this.interfaceName = interfaceName;
        this.channel = channel;
        this.macAddr = macAddr;
    }

    /** @return the interfaceRef */
    public String getInterfaceRef() {
        return interfaceRef;
    }

    /** @return the interfaceName */
    public String getInterfaceName() {
        return interfaceName;
    }

    /** @return the channel */
    public int getChannel() {
        return channel;
    }

    /** @return the macAddr */
    public String getMacAddr() {
        return macAddr;
    }
}
