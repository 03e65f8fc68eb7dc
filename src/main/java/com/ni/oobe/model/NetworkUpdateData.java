package com.ni.oobe.model;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Data used to populate controller network fields
 * 
 */
public class NetworkUpdateData {

    // IPV4
    private final StringProperty speedDuplexMode = new SimpleStringProperty(null);
    /**
     * Defaults are IPv4 on with automatic configuration and IPv6 off. Every string starts as null
     * until it is filled in.
     */
    private final BooleanProperty ipv4Enabled = new SimpleBooleanProperty(true);
    private final BooleanProperty ipv4ManualConfig = new SimpleBooleanProperty(false);
    private final BooleanProperty ipv6Enabled = new SimpleBooleanProperty(false);
    private final BooleanProperty ipv6ManualConfig = new SimpleBooleanProperty(false);
    /**
     * Addresses, netmask and gateway are held as plain strings, and nothing in this class checks
     * their format.
     */
    private final StringProperty ipv4Address = new SimpleStringProperty(null);
    private final StringProperty ipv4Netmask = new SimpleStringProperty(null);
    private final StringProperty ipv4Gateway = new SimpleStringProperty(null);
    
    // IPV6
    private final StringProperty ipv6Address = new SimpleStringProperty(null);
    private final StringProperty ipv6RoutableAddress = new SimpleStringProperty(null);
    /**
     * IPv6 has no netmask field; the routable and router addresses are separate values.
     */
    private final StringProperty ipv6RouterAddress = new SimpleStringProperty(null);

    /**
     * Identifies the controller port this data belongs to, so copyFrom leaves it untouched.
     */
    private final StringProperty macAddress = new SimpleStringProperty(null);

    /**
     * Copies state from another instance, except the MAC address
     * @param source other instance to copy state from
     */
    public void copyFrom(NetworkUpdateData source) {
        // Copies current values only, not bindings, so afterwards the two instances change
        // independently. Each set notifies listeners on this instance. A null source throws
        // NullPointerException. A property bound to another observable throws when set, so unbind
        // it before copying into it.
        this.speedDuplexMode.set(source.speedDuplexMode.get());
        
        // The flags are copied before the addresses, so listeners on the flags see the new mode
        // while the address fields still hold the old values.
        this.ipv4Enabled.set(source.ipv4Enabled.get());
        this.ipv4ManualConfig.set(source.ipv4ManualConfig.get());     
        this.ipv6Enabled.set(source.ipv6Enabled.get());
        this.ipv6ManualConfig.set(source.ipv6ManualConfig.get());
        
        this.ipv4Address.set(source.ipv4Address.get());
        this.ipv4Netmask.set(source.ipv4Netmask.get());
        this.ipv4Gateway.set(source.ipv4Gateway.get());
        this.ipv6Address.set(source.ipv6Address.get());
        this.ipv6RoutableAddress.set(source.ipv6RoutableAddress.get());
        this.ipv6RouterAddress.set(source.ipv6RouterAddress.get());
    }

    /**
     * Retrieves controller's port speed mode value
     * @return controller's port speed mode value
     */
    public String getSpeedDuplexMode() {
        return speedDuplexMode.get();
    }

    /**
     * Retrieves speed mode observable property
     * @return speed mode observable property
     */
    public StringProperty speedDuplexModeProperty() {
        // The property accessors return the live fields, not copies, so anything bound to them
        // tracks every later set.
        return speedDuplexMode;
    }

    /**
     * Sets new speed
     * @param speedDuplexMode speed mode value
     */
    public void setSpeedDuplexMode(String speedDuplexMode) {
        this.speedDuplexMode.set(speedDuplexMode);
    }

    /**
     * Retrieves ipv4 status
     * @return true if IPV4 is enabled else false
     */
    public boolean isIpv4Enabled() {
        return ipv4Enabled.get();
    }
    
    /**
     * Retrieves observable ipv4 enabled BooleanProperty
     * @return observable BooleanProperty
     */
    public BooleanProperty ipv4EnabledProperty() {
        return ipv4Enabled;
    }

    /**
     * Sets ipv4 enabled
     * @param ipv4Enabled flag to enable IPV4
     */
    public void setIpv4Enabled(boolean ipv4Enabled) {
        // Turning IPv4 off does not reset its manual flag or its addresses; each value is
        // independent.
        this.ipv4Enabled.set(ipv4Enabled);
    }

    /**
     * Returns ipv4 manual configuration status
     * @return true if IPV4 is manual else false for auto
     */
    public boolean isIpv4ManualConfig() {
        // False means automatic configuration. Manually entered addresses are kept, not cleared,
        // when this flag changes.
        return ipv4ManualConfig.get();
    }
    
    /**
     * retrieves observable ipv4 Manual configuration BooleanProperty
     * @return Observable ipv4 manual configuration BooleanProperty
     */
    public BooleanProperty ipv4ManualConfigProperty() {
        return ipv4ManualConfig;
    }
   
    /**
     * Sets ipv4 manual configuration mode
     * @param ipv4ManualConfig true for manual else false for auto
     */
    public void setIpv4ManualConfig(boolean ipv4ManualConfig) {
        this.ipv4ManualConfig.set(ipv4ManualConfig);
    }

    /**
     * Returns ipv6 state
     * @return true for enabled else false
     */
    public boolean isIpv6Enabled() {
        return ipv6Enabled.get();
    }
    
    /**
     * retrieves observable ipv6 Enabled BooleanProperty
     * @return Observable ipv6 Enabled BooleanProperty
     */
    public BooleanProperty ipv6EnabledProperty() {
        return ipv6Enabled;
    }
    
    /**
     * Sets ipv6 state as enabled
     * @param ipv6Enabled true for enabled else false
     */
    public void setIpv6Enabled(boolean ipv6Enabled) {
        this.ipv6Enabled.set(ipv6Enabled);
    }

    /**
     * Returns ipv6 configuration mode
     * @return true for manual else false for auto
     */
    public boolean isIpv6ManualConfig() {
        return ipv6ManualConfig.get();
    }
    
    /**
     * retrieves observable ipv6 Manual configuration BooleanProperty
     * @return Observable ipv6 Manual configuration BooleanProperty
     */
    public BooleanProperty ipv6ManualConfigProperty() {
        return ipv6ManualConfig;
    }
    
    /**
     * Sets ipv6 configuration mode
     * @param ipv6ManualConfig flag for configuration mode,true for manual
     */
    public void setIpv6ManualConfig(boolean ipv6ManualConfig) {
        this.ipv6ManualConfig.set(ipv6ManualConfig);
    }

    /**
     * retrieves ipv4 address
     * @return ipv4 address for controller
     */
    public StringProperty ipv4AddressProperty() {
        return ipv4Address;
    }

    /**
     * Retrieves ipv4 address
     * @return address of controller
     */
    public String getIpv4Address() {
        return ipv4Address.get();
    }

    /**
     * Sets ipv4 address
     * @param ipv4Address ipv4 address for controller
     */
    public void setIpv4Address(String ipv4Address) {
        this.ipv4Address.set(ipv4Address);
    }

    /**
     * retrieves ipv4 property for port 1 controller a
     * @return ipv4 property for port 1 controller a
     */
    public StringProperty ipv4Port1ControllerA() {
        // Returns the same property as ipv4AddressProperty, so both names read and write one
        // value.
        return ipv4Address;
    }

    /**
     * Gets ipv4 netmask value
     * @return netmask value
     */
    public String getIpv4Netmask() {
        return ipv4Netmask.get();
    }

    /**
     * Retrieves observable ipv4 Netmask StringProperty
     * @return Netmask StringProperty
     */
    public StringProperty ipv4NetmaskProperty() {
        return ipv4Netmask;
    }

    /**
     * Sets ipv4 netmask
     * @param ipv4Netmask netmask value for controller
     */
    public void setIpv4Netmask(String ipv4Netmask) {
        this.ipv4Netmask.set(ipv4Netmask);
    }

    /**
     * Retrieves ipv4 gateway address
     * @return gateway address
     */
    public String getIpv4Gateway() {
        return ipv4Gateway.get();
    }
    
    /**
     *  Retrieves ipv4 gateway property
     * @return observable gateway
     */
    public StringProperty ipv4GatewayProperty() {
        return ipv4Gateway;
    }
    
    /**
     * Sets ipv4 gateway address
     * @param ipv4Gateway ipv4 gateway address
     */
    public void setIpv4Gateway(String ipv4Gateway) {
        this.ipv4Gateway.set(ipv4Gateway);
    }

    /**
     * Gets ipv6 address value
     * @return ipv6 address value
     */
    public String getIpv6Address() {
        return this.ipv6Address.get();
    }
    
    /**
     * gets StringProperty for ipv6 address value
     * @return ipv6 address StringProperty
     */
    public StringProperty ipv6AddressProperty() {
        // IPv6 values are kept even while ipv6Enabled is false; nothing here clears them.
        return this.ipv6Address;
    }

    /**
     * Sets ipv6 address
     * @param ipv6Address ipv6 address used to set for controller
     */
    public void setIpv6Address(String ipv6Address) {
        this.ipv6Address.set(ipv6Address);
    }

    /**
     * Gets routable ipv6 address
     * @return ipv6 routable address
     */
    public String getIpv6RoutableAddress() {
        return this.ipv6RoutableAddress.get();
    }
    
    /**
     * Retrieves routable ipv6 StringProperty
     * @return ipv6 routable StringProperty
     */
    public StringProperty ipv6RoutableAddressProperty() {
        return this.ipv6RoutableAddress;
    }

    /**
     * Sets ipv6 routable address
     * @param ipv6RoutableAddress routable address
     */
    public void setIpv6RoutableAddress(String ipv6RoutableAddress) {
        this.ipv6RoutableAddress.set(ipv6RoutableAddress);
    }

    /**
     * Gets ipv6 router address
     * @return ipv6router address
     */
    public String getIpv6RouterAddress() {
        return this.ipv6RouterAddress.get();
    }
    
    /**
     * Retrieves ipv6 Router address StringProperty
     * @return ipv6 router address StringProperty
     */
    public StringProperty ipv6RouterAddressProperty() {
        return this.ipv6RouterAddress;
    }

    /**
     * Sets ipv6 router address
     * @param ipv6RouterAddress router address value
     */
    public void setIpv6RouterAddress(String ipv6RouterAddress) {
        this.ipv6RouterAddress.set(ipv6RouterAddress);
    }
    
    /**
     * Retrieves mac address StringProperty
     * @return MacAddress StringProperty
     */
    public StringProperty macAddressProperty(){
        return macAddress;
    }
    
    
    /**
     * Retrieves mac address value
     * @return mac address value
     */
    public String getMacAddress(){
        return macAddress.get();
    }
    
    
    /**
     * Sets mac address
     * @param macAddress mac address value
     */
    public void setMacAddress(String macAddress){
         // Only this setter changes the MAC address; copyFrom never does.
         this.macAddress.set(macAddress);
    }
}
