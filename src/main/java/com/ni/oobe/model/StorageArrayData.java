package com.ni.oobe.model;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Settings to be given to a storage array
 * 
 */
public class StorageArrayData {

    /**
     * Both controllers' network data are always present; controller B is used only for a duplex
     * array.
     */
    private final NetworkUpdateData networkUpdateDataControllerA = new NetworkUpdateData();
    private final NetworkUpdateData networkUpdateDataControllerB = new NetworkUpdateData();
    /**
     * Flags start as false and every other value as null until it is filled in. The NTP and DNS
     * flags are read as Boolean objects that are never null, since the settings file writes them
     * with toString().
     */
    private final StringProperty arrayName = new SimpleStringProperty(null);
    private final StringProperty arrayPassword = new SimpleStringProperty(null);
    private final BooleanProperty storageArrayDuplex = new SimpleBooleanProperty(false);
    private final BooleanProperty ntpEnabled = new SimpleBooleanProperty(false);
    private final BooleanProperty ntpManual = new SimpleBooleanProperty(false);
    private final StringProperty primaryNTPServer = new SimpleStringProperty(null);
    private final StringProperty backupNTPServer = new SimpleStringProperty(null);
    private final BooleanProperty dnsManual = new SimpleBooleanProperty(false);
    private final StringProperty primaryDNSServer = new SimpleStringProperty(null);
    private final StringProperty backupDNSServer = new SimpleStringProperty(null);
    private final ObjectProperty<HostType> defaultHostType = new SimpleObjectProperty<>(null);
    private final ObjectProperty<HostTypes> hostTypes = new SimpleObjectProperty<>(null);

    /**
     * Retrieves network data of controller A
     * @return network data of controller A
     */
    public NetworkUpdateData getNetworkUpdateDataControllerA() {
        return networkUpdateDataControllerA;
    }

    /**
     * Retrieves network data of controller B
     * @return network data of controller B
     */
    public NetworkUpdateData getNetworkUpdateDataControllerB() {
        return networkUpdateDataControllerB;
    }

    /**
     * Retrieves storage array name
     * @return storage array name
     */
    public String getArrayName() {
        return arrayName.get();
    }

    /**
     * Sets storage array name
     * @param arrayName storage array name
     */
    public void setArrayName(String arrayName) {
        this.arrayName.set(arrayName);
    }

    /**
     * Retrieves storage array password
     * @return storage array password
     */
    public String getArrayPassword() {
        return arrayPassword.get();
    }

    /**
     * Sets storage array password
     * @param arrayPassword storage array password
     */
    public void setArrayPassword(String arrayPassword) {
        this.arrayPassword.set(arrayPassword);
    }

    /**
     * Retrieves duplex state; true when the array has two controllers
     * @return duplex state; true when the array has two controllers
     */
    public boolean isStorageArrayDuplex() {
        return storageArrayDuplex.get();
    }

    /**
     * Sets duplex state; true when the array has two controllers
     * @param storageArrayDuplex duplex state; true when the array has two controllers
     */
    public void setStorageArrayDuplex(boolean storageArrayDuplex) {
        this.storageArrayDuplex.set(storageArrayDuplex);
    }

    /**
     * Retrieves NTP state; true when NTP is enabled
     * @return NTP state; true when NTP is enabled
     */
    public Boolean isNTPEnabled() {
        return ntpEnabled.get();
    }

    /**
     * Sets NTP state; true when NTP is enabled
     * @param ntpEnabled NTP state; true when NTP is enabled
     */
    public void setNTPEnabled(boolean ntpEnabled) {
        this.ntpEnabled.set(ntpEnabled);
    }

    /**
     * Retrieves NTP configuration mode; true for manual, false for DHCP
     * @return NTP configuration mode; true for manual, false for DHCP
     */
    public Boolean isNTPManual() {
        return ntpManual.get();
    }

    /**
     * Sets NTP configuration mode; true for manual, false for DHCP
     * @param ntpManual NTP configuration mode; true for manual, false for DHCP
     */
    public void setNTPManual(boolean ntpManual) {
        this.ntpManual.set(ntpManual);
    }

    /**
     * Retrieves primary NTP server
     * @return primary NTP server
     */
    public String getPrimaryNTPServer() {
        return primaryNTPServer.get();
    }

    /**
     * Sets primary NTP server
     * @param primaryNTPServer primary NTP server
     */
    public void setPrimaryNTPServer(String primaryNTPServer) {
        this.primaryNTPServer.set(primaryNTPServer);
    }

    /**
     * Retrieves backup NTP server
     * @return backup NTP server
     */
    public String getBackupNTPServer() {
        return backupNTPServer.get();
    }

    /**
     * Sets backup NTP server
     * @param backupNTPServer backup NTP server
     */
    public void setBackupNTPServer(String backupNTPServer) {
        this.backupNTPServer.set(backupNTPServer);
    }

    /**
     * Retrieves DNS configuration mode; true for manual, false for DHCP
     * @return DNS configuration mode; true for manual, false for DHCP
     */
    public Boolean isDNSManual() {
        return dnsManual.get();
    }

    /**
     * Sets DNS configuration mode; true for manual, false for DHCP
     * @param dnsManual DNS configuration mode; true for manual, false for DHCP
     */
    public void setDNSManual(boolean dnsManual) {
        this.dnsManual.set(dnsManual);
    }

    /**
     * Retrieves primary DNS server
     * @return primary DNS server
     */
    public String getPrimaryDNSServer() {
        return primaryDNSServer.get();
    }

    /**
     * Sets primary DNS server
     * @param primaryDNSServer primary DNS server
     */
    public void setPrimaryDNSServer(String primaryDNSServer) {
        this.primaryDNSServer.set(primaryDNSServer);
    }

    /**
     * Retrieves backup DNS server
     * @return backup DNS server
     */
    public String getBackupDNSServer() {
        return backupDNSServer.get();
    }

    /**
     * Sets backup DNS server
     * @param backupDNSServer backup DNS server
     */
    public void setBackupDNSServer(String backupDNSServer) {
        this.backupDNSServer.set(backupDNSServer);
    }

    /**
     * Retrieves default host type
     * @return default host type
     */
    public HostType getDefaultHostType() {
        return defaultHostType.get();
    }

    /**
     * Sets default host type
     * @param defaultHostType default host type
     */
    public void setDefaultHostType(HostType defaultHostType) {
        this.defaultHostType.set(defaultHostType);
    }

    /**
     * Retrieves host types the storage array offers
     * @return host types the storage array offers
     */
    public HostTypes getHostTypes() {
        return hostTypes.get();
    }

    /**
     * Sets host types the storage array offers
     * @param hostTypes host types the storage array offers
     */
    public void setHostTypes(HostTypes hostTypes) {
        this.hostTypes.set(hostTypes);
    }
}
