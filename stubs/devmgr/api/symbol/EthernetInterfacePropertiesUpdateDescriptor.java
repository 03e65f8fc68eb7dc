/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Argument of setEthernetInterfaceProperties.
 */
public class EthernetInterfacePropertiesUpdateDescriptor implements Serializable {
    private String ethernetInterface;
    private EthernetInterfaceChangeableProperties settings;

    /** @return the ethernetInterface */
    public String getEthernetInterface() {
        return ethernetInterface;
    }

    /** @param ethernetInterface the ethernetInterface */
    public void setEthernetInterface(String ethernetInterface) {
        this.ethernetInterface = ethernetInterface;
    }

    /** @param settings the settings */
    public void setSettings(EthernetInterfaceChangeableProperties settings) {
        this.settings = settings;
    }
}
