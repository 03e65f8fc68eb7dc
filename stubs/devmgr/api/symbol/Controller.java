/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * A controller of a storage array.
 */
public class Controller implements Serializable {
    private final String controllerRef;
    private final Location physicalLocation;
    private final NetInterfaceTypeData[] netInterfaces;

    /**
     * Creates the Controller.
     */
    public Controller(String controllerRef, Location physicalLocation, NetInterfaceTypeData[] netInterfaces) {
        this.controllerRef = controllerRef;
        this.physicalLocation = physicalLocation;
        this.netInterfaces = netInterfaces;
    }

    /** @return the controllerRef */
    public String getControllerRef() {
        return controllerRef;
    }

    /** @return the physicalLocation */
    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /** @return the netInterfaces */
    public NetInterfaceTypeData[] getNetInterfaces() {
        return netInterfaces;
    }
}
