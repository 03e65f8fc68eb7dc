/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Ethernet port settings; an empty array leaves a setting as it is.
 */
public class EthernetInterfaceChangeableProperties implements Serializable {
    private EthernetSpeedSetting[] configuredSpeedSetting;
    private String[] interfaceName;
    private boolean[] ipv4Enabled;
    private IpV4ConfigMethod[] ipv4AddressConfigMethod;
    private String[] ipv4Address;
    private String[] ipv4SubnetMask;
    private boolean[] ipv6Enabled;
    private IpV6ConfigMethod[] ipv6AddressConfigMethod;
    private IpV6AddressData[] ipv6LocalAddress;
    private IpV6AddressData[] ipv6PortStaticRoutableAddress;

    /** @param configuredSpeedSetting the configuredSpeedSetting */
    public void setConfiguredSpeedSetting(EthernetSpeedSetting[] configuredSpeedSetting) {
        this.configuredSpeedSetting = configuredSpeedSetting;
    }

    /** @param interfaceName the interfaceName */
    public void setInterfaceName(String[] interfaceName) {
        this.interfaceName = interfaceName;
    }

    /** @param ipv4Enabled the ipv4Enabled */
    public void setIpv4Enabled(boolean[] ipv4Enabled) {
        this.ipv4Enabled = ipv4Enabled;
    }

    /** @param ipv4AddressConfigMethod the ipv4AddressConfigMethod */
    public void setIpv4AddressConfigMethod(IpV4ConfigMethod[] ipv4AddressConfigMethod) {
        this.ipv4AddressConfigMethod = ipv4AddressConfigMethod;
    }

    /** @param ipv4Address the ipv4Address */
    public void setIpv4Address(String[] ipv4Address) {
        this.ipv4Address = ipv4Address;
    }

    /** @param ipv4SubnetMask the ipv4SubnetMask */
    public void setIpv4SubnetMask(String[] ipv4SubnetMask) {
        this.ipv4SubnetMask = ipv4SubnetMask;
    }

    /** @param ipv6Enabled the ipv6Enabled */
    public void setIpv6Enabled(boolean[] ipv6Enabled) {
        this.ipv6Enabled = ipv6Enabled;
    }

    /** @param ipv6AddressConfigMethod the ipv6AddressConfigMethod */
    public void setIpv6AddressConfigMethod(IpV6ConfigMethod[] ipv6AddressConfigMethod) {
        this.ipv6AddressConfigMethod = ipv6AddressConfigMethod;
    }

    /** @param ipv6LocalAddress the ipv6LocalAddress */
    public void setIpv6LocalAddress(IpV6AddressData[] ipv6LocalAddress) {
        this.ipv6LocalAddress = ipv6LocalAddress;
    }

    /** @param ipv6PortStaticRoutableAddress the ipv6PortStaticRoutableAddress */
    public void setIpv6PortStaticRoutableAddress(IpV6AddressData[] ipv6PortStaticRoutableAddress) {
        this.ipv6PortStaticRoutableAddress = ipv6PortStaticRoutableAddress;
    }
}
