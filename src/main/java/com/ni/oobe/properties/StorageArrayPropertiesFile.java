/*
 * Reads and writes the storage array settings as a flat Java properties file. Saving builds a
 * Properties map from a StorageArrayData, prefixing each controller's network keys with
 * CONTROLLER_A or CONTROLLER_B, and stores it to the configured filename. Loading fills a
 * caller-supplied StorageArrayData by looking up one key at a time through getPropertyValue, which
 * reopens and reparses the whole file on every call. Dependent keys are written only when the
 * flags that gate them are true, and loading mirrors this by reading a dependent key only after
 * its gating flag has been read as true.
 */
package com.ni.oobe.properties;

import com.ni.oobe.dialog.DialogConfigurator;
import com.ni.oobe.dialog.DialogFactory;
import com.ni.oobe.logging.Log;
import com.ni.oobe.model.HostType;
import com.ni.oobe.model.NetworkUpdateData;
import com.ni.oobe.model.StorageArrayData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Level;

import javafx.scene.control.ButtonType;

/**
 * The {@code StorageArrayPropertiesFile} class contains the logic to read and write
 * the storage array properties file for OOBE.
 *
 */
public class StorageArrayPropertiesFile extends PropertiesFileConfigurator {
	
    /**
     * Written as the header comment line when the properties are stored.
     */
    private static final String PROPERTIES_FILE_TITLE = "Storage Array Properties File";
    private static final String STORAGE_ARRAY_NAME = "STORAGE_ARRAY_NAME";
    private static final String CONTROLLER_A = "CONTROLLER_A";
    private static final String CONTROLLER_B = "CONTROLLER_B";
    /**
     * These suffixes are appended to a controller prefix, so CONTROLLER_A plus "_IPV4_ADDRESS"
     * gives the key "CONTROLLER_A_IPV4_ADDRESS"; keys without a leading underscore apply to the
     * whole array.
     */
    private static final String SPEED_DUPLEX_MODE = "_SPEED_DUPLEX_MODE";
    private static final String IPV4_ENABLED = "_IPV4_ENABLED";
    private static final String IPV4_MANUAL_CONFIG = "_IPV4_MANUAL_CONFIG";
    private static final String IPV4_ADDRESS = "_IPV4_ADDRESS";
    private static final String IPV4_SUBNET_MASK = "_IPV4_SUBNET_MASK";
    private static final String IPV4_GATEWAY = "_IPV4_GATEWAY";
    private static final String IPV6_ENABLED = "_IPV6_ENABLED";
    private static final String IPV6_MANUAL_CONFIG = "_IPV6_MANUAL_CONFIG";
    private static final String IPV6_LINK_LOCAL_ADDRESS = "_IPV6_LINK_LOCAL_ADDRESS";
    private static final String IPV6_ROUTABLE_ADDRESS = "_IPV6_ROUTABLE_ADDRESS";
    private static final String IPV6_ROUTER_ADDRESS = "_IPV6_ROUTER_ADDRESS";
    private static final String NTP_ENABLED = "NTP_ENABLED";
    private static final String NTP_MANUAL_CONFIG = "NTP_MANUAL_CONFIG";
    private static final String NTP_PRIMARY_SERVER = "NTP_PRIMARY_SERVER";
    private static final String NTP_BACKUP_SERVER = "NTP_BACKUP_SERVER";
    private static final String DNS_MANUAL_CONFIG = "DNS_MANUAL_CONFIG";
    private static final String DNS_PRIMARY_SERVER = "DNS_PRIMARY_SERVER";
    private static final String DNS_BACKUP_SERVER = "DNS_BACKUP_SERVER";
    private static final String DEFAULT_HOST_TYPE = "DEFAULT_HOST_TYPE";

    /**
     * Instantiates a new storage array properties file.
     *
     * @param propertiesFilename
     *            the properties filename
     */
    StorageArrayPropertiesFile(final String propertiesFilename) {
        // Package-private, so code outside this package obtains instances through
        // PropertiesFileFactory.getConfigurator.
        super(propertiesFilename);
    }

    @Override
    public String getPropertyValue(final String propertiesKey) {
        // Each call replaces the inherited Properties and stream, so the value returned reflects
        // the file's contents at the moment of the call, not at construction.
        try {
            setProperties(new Properties());
            setInputStream(new FileInputStream(getPropertyFilename()));
            getProperties().load(getInputStream());
            // The return value is computed before the finally block runs, so the stream is closed
            // only after the key has been read.
            return getProperties().getProperty(propertiesKey);
        } catch (FileNotFoundException e) {
            // The factory's storage array path is passed as the single argument to the localized
            // message pattern.
            final String[] storageArrayConfigFileLocation = {PropertiesFileFactory.STORAGE_ARRAY_PROPERTIES_FILE_PATH};
            final MessageFormat messageFormat = new MessageFormat(UIResources.getString("ERROR_UNABLE_FIND_STORAGE_ARRAY_FILE"));
            final DialogConfigurator dialogConfigurator = DialogFactory.getConfigurator(null, DialogFactory.DIALOG_CLOSE,
                    UIResources.getString("ERROR_UNABLE_FIND_STORAGE_ARRAY_FILE_TITLE"), messageFormat.format(storageArrayConfigFileLocation));
            // showAndWait blocks the calling thread until the user dismisses the dialog, and this
            // happens on every lookup that finds the file missing.
            final Optional<ButtonType> dialogResponse = dialogConfigurator.showAndWait();
            if (dialogResponse.get() == DialogConfigurator.BUTTON_TYPE_CLOSE) {
                dialogConfigurator.close();
            }
        } catch (IOException e) {
            Log.LOGGER.log(Level.SEVERE, "Unable to load storage array properties file.", e);
        } finally {
            try {
                // No stream was opened when the file is missing.
                if (getInputStream() != null) {
                    getInputStream().close();
                }
            } catch (IOException e) {
                Log.LOGGER.log(Level.SEVERE, "Unable to close the storage array properties file string.", e);
            }
        }
        // Reached only after an exception, so callers cannot tell a missing or unreadable file
        // from a missing key.
        return null;
    }

    @Override
    public boolean savePropertiesFile(final String propertiesFilename) throws Exception {
        // Writes nothing and reports false; saving goes through savePropertiesFileStorageArrayData
        // instead.
        return false;
    }

    /**
     * Saves the provided {@code StorageArrayData} to the storage array properties file.
     *
     * @param storageArrayData
     *            the instance of StorageArrayData which we want to save to a file
     * @throws IOException if the file cannot be written
     */

    public void savePropertiesFileStorageArrayData(final StorageArrayData storageArrayData) throws IOException {
        // A fresh map means the file is fully replaced, and keys from an earlier save that the
        // current data does not produce are dropped.
        final Properties properties = new Properties();
        if(storageArrayData.getArrayName() != null){
            properties.setProperty(STORAGE_ARRAY_NAME, storageArrayData.getArrayName());
        }
        saveNetworkSettings(properties, CONTROLLER_A, storageArrayData.getNetworkUpdateDataControllerA());
        // For a non-duplex array no CONTROLLER_B keys are written, so a later load leaves
        // controller B's enable flags as the caller set them.
        if(storageArrayData.isStorageArrayDuplex())
            saveNetworkSettings(properties, CONTROLLER_B, storageArrayData.getNetworkUpdateDataControllerB());
		// Booleans are stored as "true" or "false", which getBooleanProperty parses back when
		// loading.
		properties.setProperty(NTP_ENABLED, storageArrayData.isNTPEnabled().toString());
        if(storageArrayData.isNTPEnabled()) {
        	// NTP settings
	        properties.setProperty(NTP_MANUAL_CONFIG, storageArrayData.isNTPManual().toString());
	        if(storageArrayData.isNTPManual()){
	        	 if(storageArrayData.getPrimaryNTPServer() != null){
                     properties.setProperty(NTP_PRIMARY_SERVER, storageArrayData.getPrimaryNTPServer());
                 }
                 if(storageArrayData.getBackupNTPServer() != null){
                     properties.setProperty(NTP_BACKUP_SERVER, storageArrayData.getBackupNTPServer());
                 }
            }
        }
        // DNS settings
        properties.setProperty(DNS_MANUAL_CONFIG, storageArrayData.isDNSManual().toString());
        // Server keys are written only for manual DNS; with automatic DNS any configured server
        // names are not saved.
        if(storageArrayData.isDNSManual()){
        	if(storageArrayData.getPrimaryDNSServer() != null){
                properties.setProperty(DNS_PRIMARY_SERVER, storageArrayData.getPrimaryDNSServer());
            }
            if(storageArrayData.getBackupDNSServer() != null){
                properties.setProperty(DNS_BACKUP_SERVER, storageArrayData.getBackupDNSServer());
            }
        }
        // The host type is stored by name and resolved back against the array's host type list on
        // load.
        if(storageArrayData.getDefaultHostType() != null){
        	properties.setProperty(DEFAULT_HOST_TYPE, storageArrayData.getDefaultHostType().getName());
        }
        // Only write when a filename is set
        if (getPropertyFilename() != null) {
            // Write the properties to the file
            try (OutputStream out = new FileOutputStream(getPropertyFilename())) {
                properties.store(out, PROPERTIES_FILE_TITLE);
            }
        }
    }
    
    /**
     * Load the provided {@code StorageArrayPropertiesFile} and provide a loaded {@code StorageArrayData}.
     *
     * @throws IOException
     */
    public StorageArrayData loadPropertiesFileStorageArrayData(final StorageArrayData storageArrayData) throws IOException {
    	// Becomes null when the key is absent, overwriting any name the caller had set.
    	storageArrayData.setArrayName(getPropertyValue(STORAGE_ARRAY_NAME));
    	loadNetworkSettings(CONTROLLER_A, storageArrayData.getNetworkUpdateDataControllerA());
    	// Controller B is read even for a non-duplex file; its speed/duplex mode is then set to
    	// null while its flags stay untouched.
    	loadNetworkSettings(CONTROLLER_B, storageArrayData.getNetworkUpdateDataControllerB());
        Boolean ntpEnabled = getBooleanProperty(NTP_ENABLED);
        // Without an NTP_ENABLED key, every NTP field on the data keeps its incoming value.
        if (ntpEnabled != null) {
        	storageArrayData.setNTPEnabled(ntpEnabled);
	        final Boolean ntpManual = getBooleanProperty(NTP_MANUAL_CONFIG);
	        // A missing NTP_MANUAL_CONFIG key, or any value other than "true", is treated as
	        // automatic NTP.
	        storageArrayData.setNTPManual(ntpManual != null && ntpManual);
	        // The backup server is considered only when a non-empty primary server was found; an
	        // empty primary leaves both servers unchanged.
	        if(storageArrayData.isNTPManual() && getPropertyValue(NTP_PRIMARY_SERVER) != null && !getPropertyValue(NTP_PRIMARY_SERVER).isEmpty()){
	        	storageArrayData.setPrimaryNTPServer(getPropertyValue(NTP_PRIMARY_SERVER));
	            if(getPropertyValue(NTP_BACKUP_SERVER) != null && !getPropertyValue(NTP_BACKUP_SERVER).isEmpty()){
	            	storageArrayData.setBackupNTPServer(getPropertyValue(NTP_BACKUP_SERVER));
	            }
	        }
        }
        // DNS settings
        final Boolean dnsManual = getBooleanProperty(DNS_MANUAL_CONFIG);
        // As with NTP, a missing DNS_MANUAL_CONFIG key yields automatic DNS.
        storageArrayData.setDNSManual(dnsManual != null && dnsManual);
        // Each getPropertyValue call here rereads the file, so the null check, empty check and
        // assignment read it three separate times.
        if(storageArrayData.isDNSManual() && getPropertyValue(DNS_PRIMARY_SERVER) != null && !getPropertyValue(DNS_PRIMARY_SERVER).isEmpty()){
            storageArrayData.setPrimaryDNSServer(getPropertyValue(DNS_PRIMARY_SERVER));
            if(getPropertyValue(DNS_BACKUP_SERVER) != null && !getPropertyValue(DNS_BACKUP_SERVER).isEmpty()){
                storageArrayData.setBackupDNSServer(getPropertyValue(DNS_BACKUP_SERVER));
            }
        }
        // Default Host Type
        final String defaultHostTypeName = getPropertyValue(DEFAULT_HOST_TYPE);
        if (defaultHostTypeName != null) {
            HostType matchingHostType = null;

            // Names are compared exactly and case-sensitively, and the first match in list order
            // is used.
            for (final HostType hostType : storageArrayData.getHostTypes().getHostTypes()) {
                if (hostType.getName().equals(defaultHostTypeName)) {
                    matchingHostType = hostType;
                    break;
                }
            }

            if (matchingHostType != null) {
                storageArrayData.setDefaultHostType(matchingHostType);
            } else {
                // No match leaves the data's existing default host type in place and only logs the
                // unknown name.
                Log.LOGGER.log(Level.WARNING, "No matching host type found for loaded default host type \"{0}\".", defaultHostTypeName);
            }
        }

        // The same instance passed in is returned, now modified.
        return storageArrayData;
    }

    private void saveNetworkSettings(Properties properties, final String controller, NetworkUpdateData networkUpdateData){
    	// A null controller section writes no keys for that controller.
    	if(networkUpdateData == null){return;}
    	// The address keys below are written only under manual configuration, so switching to
    	// automatic drops them from the file.
    	properties.setProperty(controller + SPEED_DUPLEX_MODE, networkUpdateData.getSpeedDuplexMode());
    	// IPv4 Settings
        properties.setProperty(controller + IPV4_ENABLED, toString(networkUpdateData.isIpv4Enabled()));
        if (networkUpdateData.isIpv4Enabled()) {
        	properties.setProperty(controller + IPV4_MANUAL_CONFIG, toString(networkUpdateData.isIpv4ManualConfig()));
        	if(networkUpdateData.isIpv4ManualConfig()){
        		properties.setProperty(controller + IPV4_ADDRESS, networkUpdateData.getIpv4Address());
        		properties.setProperty(controller + IPV4_SUBNET_MASK, networkUpdateData.getIpv4Netmask());
        		properties.setProperty(controller + IPV4_GATEWAY, networkUpdateData.getIpv4Gateway());
        	}
        }

        // IPv6 Settings
        properties.setProperty(controller + IPV6_ENABLED, toString(networkUpdateData.isIpv6Enabled()));
        if(networkUpdateData.isIpv6Enabled()) {
        	properties.setProperty(controller + IPV6_MANUAL_CONFIG, toString(networkUpdateData.isIpv6ManualConfig()));
        	if(networkUpdateData.isIpv6ManualConfig()){
        		properties.setProperty(controller + IPV6_LINK_LOCAL_ADDRESS, networkUpdateData.getIpv6Address());
        		properties.setProperty(controller + IPV6_ROUTABLE_ADDRESS, networkUpdateData.getIpv6RoutableAddress());
        		properties.setProperty(controller + IPV6_ROUTER_ADDRESS, networkUpdateData.getIpv6RouterAddress());
        	}
        }
    }
    
    private void loadNetworkSettings(final String controller, NetworkUpdateData networkUpdateData){
    	// Overwritten even when the key is absent, which sets the mode to null.
    	networkUpdateData.setSpeedDuplexMode(getPropertyValue(controller + SPEED_DUPLEX_MODE));
    	// IPv4 Settings
        final Boolean ipv4Enabled = getBooleanProperty(controller + IPV4_ENABLED);
        // A missing enable flag leaves the enable, manual and address fields for this protocol
        // unchanged.
        if (ipv4Enabled != null) {
        	networkUpdateData.setIpv4Enabled(ipv4Enabled);
	        if(ipv4Enabled) {
	            final Boolean ipv4Manual = getBooleanProperty(controller + IPV4_MANUAL_CONFIG);
	            // A missing manual flag leaves the manual setting and the addresses as they were.
	            if(ipv4Manual != null){
	            	networkUpdateData.setIpv4ManualConfig(ipv4Manual);
		            if(ipv4Manual){
		            	networkUpdateData.setIpv4Address(getPropertyValue(controller + IPV4_ADDRESS));
		            	networkUpdateData.setIpv4Netmask(getPropertyValue(controller + IPV4_SUBNET_MASK));
		            	networkUpdateData.setIpv4Gateway(getPropertyValue(controller + IPV4_GATEWAY));
		            }
	            }
            }
        }

        // IPv6 Settings
        final Boolean ipv6Enabled = getBooleanProperty(controller + IPV6_ENABLED);
        if (ipv6Enabled != null) {
        	networkUpdateData.setIpv6Enabled(ipv6Enabled);
	        // IPv6 is handled independently of IPv4, so one protocol can be loaded while the other
	        // keeps its earlier values.
	        if(ipv6Enabled){
	            final Boolean ipv6Manual = getBooleanProperty(controller + IPV6_MANUAL_CONFIG);
	            if(ipv6Manual != null){
	            	networkUpdateData.setIpv6ManualConfig(ipv6Manual);
		            if(ipv6Manual){
		            	networkUpdateData.setIpv6Address(getPropertyValue(controller + IPV6_LINK_LOCAL_ADDRESS));
		            	networkUpdateData.setIpv6RoutableAddress(getPropertyValue(controller + IPV6_ROUTABLE_ADDRESS));
		            	networkUpdateData.setIpv6RouterAddress(getPropertyValue(controller + IPV6_ROUTER_ADDRESS));
		            }
	            }
	        }
        }
    }

    /**
     * Returns a three-state result so callers can tell an absent key (null) from an explicit
     * false.
     */
    private Boolean getBooleanProperty(final String propertyName) {
        final String valueString = getPropertyValue(propertyName);
        if (valueString == null) {
            return null;
        }
        // Boolean.valueOf returns true only for "true" in any letter case; any other text, such as
        // "yes", reads as false.
        return Boolean.valueOf(valueString);
    }

    /**
     * Converts a primitive flag to the "true" or "false" text that getBooleanProperty expects when
     * loading.
     */
    private static String toString(final boolean value) {
        return Boolean.valueOf(value).toString();
    }


}
