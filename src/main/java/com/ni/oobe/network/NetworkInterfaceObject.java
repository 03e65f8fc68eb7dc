package com.ni.oobe.network;

/**
 * Settings of a laptop network adapter, as written to the network properties file.
 */
public class NetworkInterfaceObject {
    private boolean dhcpEnabled;
    private String networkInterfaceName;
    private String description;
    private String ipAddress;
    private String ipSubnetMask;
    private String ipGateway;
    private String gatewayMetric;

    /**
     * Retrieves whether the adapter gets its address by DHCP
     * @return whether the adapter gets its address by DHCP
     */
    public boolean isDHCPEnabled() {
        return dhcpEnabled;
    }

    /**
     * Sets whether the adapter gets its address by DHCP
     * @param dhcpEnabled whether the adapter gets its address by DHCP
     */
    public void setDHCPEnabled(boolean dhcpEnabled) {
        this.dhcpEnabled = dhcpEnabled;
    }

    /**
     * Retrieves the adapter name
     * @return the adapter name
     */
    public String getNetworkInterfaceName() {
        return networkInterfaceName;
    }

    /**
     * Sets the adapter name
     * @param networkInterfaceName the adapter name
     */
    public void setNetworkInterfaceName(String networkInterfaceName) {
        this.networkInterfaceName = networkInterfaceName;
    }

    /**
     * Retrieves the adapter description
     * @return the adapter description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the adapter description
     * @param description the adapter description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Retrieves the IPv4 address
     * @return the IPv4 address
     */
    public String getIPAddress() {
        return ipAddress;
    }

    /**
     * Sets the IPv4 address
     * @param ipAddress the IPv4 address
     */
    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Retrieves the subnet mask
     * @return the subnet mask
     */
    public String getIPSubnetMask() {
        return ipSubnetMask;
    }

    /**
     * Sets the subnet mask
     * @param ipSubnetMask the subnet mask
     */
    public void setIPSubnetMask(String ipSubnetMask) {
        this.ipSubnetMask = ipSubnetMask;
    }

    /**
     * Retrieves the default gateway
     * @return the default gateway
     */
    public String getIPGateway() {
        return ipGateway;
    }

    /**
     * Sets the default gateway
     * @param ipGateway the default gateway
     */
    public void setIPGateway(String ipGateway) {
        this.ipGateway = ipGateway;
    }

    /**
     * Retrieves the gateway metric, null for none
     * @return the gateway metric, null for none
     */
    public String getGatewayMetric() {
        return gatewayMetric;
    }

    /**
     * Sets the gateway metric, null for none
     * @param gatewayMetric the gateway metric, null for none
     */
    public void setGatewayMetric(String gatewayMetric) {
        this.gatewayMetric = gatewayMetric;
    }
}
