package com.ni.oobe.model;

/**
 * Storage array connection used for retrieving and changing state of a storage array
 */
public interface StorageArrayConnection extends AutoCloseable {

    /**
     * Being AutoCloseable, a connection belongs to whoever obtained it and should be closed, for
     * example with try-with-resources; close may throw any Exception. These project names are
     * values determineProjectName may return. Compare them with equals and exact case, since
     * LANCASTER is all capitals and the others are not.
     */
    public static final String PROJECT_PRELANCASTER = "preLancaster";
    public static final String PROJECT_LANCASTER = "LANCASTER";
    /**
     * The demo connection always reports this project.
     */
    public static final String PROJECT_POSTLANCASTER = "postLancaster";
    /**
     * Values for determineControllerRedundancyMode. The demo connection reports DUPLEX and
     * supplies MAC addresses and references for both controller A and controller B.
     */
    public static final String DUPLEX_MODE = "DUPLEX";
    public static final String SIMPLEX_MODE = "SIMPLEX";
    public static final String UNKNOWN = "UNKNOWN";    

    /**
     * Determines controller project name of storage array
     * @return Controller project name
     * @throws Exception On errors
     */
    String determineProjectName() throws Exception;

    /**
     * Determines controller redundancy mode of storage array
     * @return Controller redundancy mode
     * @throws Exception On errors
     */
    String determineControllerRedundancyMode() throws Exception;

    /**
     * Determines controller A MAC address of storage array
     * @return Controller A MAC address
     * @throws Exception On errors
     */
    String determineControllerAMacAddress() throws Exception;

    /**
     * Determines controller B MAC address of storage array
     * @return  Controller B MAC address
     * @throws Exception On errors
     */
    String determineControllerBMacAddress() throws Exception;

    /**
     * Sets system name of array
     * @param storage stored storage array project data
     * @return return value as string
     * @throws Exception On errors
     */
    String setStorageArrayName(StorageArrayData storage) throws Exception;

    /**
     * Sets password of storage array
     * @param storage  storage array data
     * @return status of set password
     * @throws Exception On errors
     */
    String setStorageArrayPassword(StorageArrayData storage) throws Exception;
    
    /**
     * sets controller's network parameter
     * @param storage Storage array data
     * @param controllerRef Controller reference
     * @param network Network Data
     * @return Status of network set attempt
     * @throws Exception On errors
     */
    String setStorageArrayPort1Network(StorageArrayData storage, String controllerRef, NetworkUpdateData network)
            throws Exception;

    /**
     * sets gateway IP address
     * @param storage Storage array data
     * @param controllerRef controller reference
     * @param gateway Network Data
     * @return Status of gateway set attempt
     * @throws Exception On errors
     */
    String setGateway(StorageArrayData storage, String controllerRef, NetworkUpdateData gateway) throws Exception;

    /**
     * sets controller's NTP configuration
     * @param controllerRef Controller reference
     * @param storage Storage array data
     * @return Status of NTP configuration set attempt
     * @throws Exception On errors
     */
    String setControllerNTP(String controllerRef, StorageArrayData storage) throws Exception;

    /**
     * Retrieves controller reference value
     * @return Controller reference value
     * @throws Exception On errors
     */
    String getControllerRefA() throws Exception;

    /**
     * Retrieves controller reference value
     * @return Controller reference value
     * @throws Exception On errors
     */
    String getControllerRefB() throws Exception;

    /**
     * sets controller's DNS Server configuration
     * @param controllerRef Controller reference
     * @param storage Storage array data
     * @return Status of DNS configuration set attempt
     * @throws Exception On errors
     */
    String setControllerDNS(String controllerRef, StorageArrayData storage) throws Exception;
    
    /**
     * sets host type of storage array
     * @param storage Storage array data
     * @return Status of setting host type
     * @throws Exception On errors
     */
    String setDefaultHostType(StorageArrayData storage) throws Exception;

    /**
     * retrieves available host types of controller
     * @return Host type data for controller
     * @throws Exception On errors
     */
    HostTypes getHostTypes() throws Exception;

    /**
     * determines if communication with the storage device is up to the specified timeout
     * @param timeout Maximum time to wait
     * @return true if communication with the storage device is up to the specified timeout
     * @throws Exception On errors
     */
    boolean checkCommunication(long timeout) throws Exception;

    /**
     * Determines project name of storage array from virtual host
     * @return true if Project name is bareMetal else false
     * @throws Exception On errors
     */
    boolean determineBareMetal() throws Exception;

}
