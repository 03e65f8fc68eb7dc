package com.ni.oobe.properties;

import com.ni.oobe.logging.Log;
import com.ni.oobe.network.NetworkInterfaceObject;
import com.ni.oobe.util.FileChangeListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;

/**
 * The {@code NetworkPropertiesFile} class contains the logic to read and write
 * the network properties file for OOBE.
 */
public class NetworkPropertiesFile extends PropertiesFileConfigurator implements FileChangeListener {
    /** The Properties File Title. */
    public static final String PROPERTIES_FILE_TITLE = "Laptop Network Settings";
    /** The network adapter name key. */
    public static final String NETWORK_ADAPTER_NAME = "NETWORK_ADAPTER_NAME";
    /** The network adapter description key. */
    public static final String NETWORK_ADAPTER_DESCRIPTION = "NETWORK_ADAPTER_DESCRIPTION";
    /** The DHCP enabled key. */
    public static final String DHCP_ENABLED = "DHCP_ENABLED";
    /** The IP address key. */
    public static final String IPV4_ADDRESS = "IPV4_ADDRESS";
    /** The subnet mask key. */
    public static final String SUBNETMASK_IP = "SUBNETMASK";
    /** The gateway key. */
    public static final String DEFAULT_GATEWAY_IP = "DEFAULT_GATEWAY";
    /** The gateway metric key. */
    public static final String DEFAULT_GATEWAY_METRIC = "DEFAULT_GATEWAY_METRIC";
    /** The default gateway metric value. */
    public static final String GATEWAY_METRIC_DEFAULT_VALUE = "1";
    /**
     * DHCP_ENABLED is written as these literal strings, not as "true"/"false" as in the storage
     * array file.
     */
    private static final String DHCP_ENABLED_YES = "Yes";
    private static final String DHCP_NOT_ENABLED_NO = "No";
    /**
     * These cached values are filled only by reloadProperties, so they stay null until the first
     * fileChanged call.
     */
    private String dhcpEnabled;
    private String adapterName;
    private String adapterDescription;
    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private String gatewayMetric;

    /**
     * Instantiates a new network properties file.
     */
    public NetworkPropertiesFile() {
        super();
    }

    /**
     * Instantiates a new network properties file.
     *
     * @param propertiesFilename
     *            the properties filename
     */
    public NetworkPropertiesFile(final String propertiesFilename) {
        super(propertiesFilename);
    }

    /**
     * Rereads the whole file into a fresh Properties on every call, so the value reflects the file
     * at call time. Returns null when the key is absent or the file cannot be read.
     */
    @Override
    public String getPropertyValue(final String propertiesKey) {
        try {
            setProperties(new Properties());
            setInputStream(new FileInputStream(getPropertyFilename()));
            getProperties().load(getInputStream());
            return getProperties().getProperty(propertiesKey);
        } catch (IOException e) {
            Log.LOGGER.log(Level.SEVERE, "Unable to load the network settings properties file.", e);
        } finally {
            try {
                // No stream was opened when the file is missing.
                if (getInputStream() != null) {
                    getInputStream().close();
                }
            } catch (IOException e) {
                Log.LOGGER.log(Level.SEVERE, "Unable to close the network settings properties file stream.", e);
            }
        }
        return null;
    }

    /**
     * Writes nothing and always returns false; network settings are written through
     * savePropertiesFileNetworkObject.
     */
    @Override
    public boolean savePropertiesFile(final String propertiesFilename) throws Exception {
        return false;
    }

    /**
     * Save properties file network object.
     *
     * @param networkInterfaceObject
     *            the network interface object
     * @throws IOException
     */
    public void savePropertiesFileNetworkObject(final NetworkInterfaceObject networkInterfaceObject) throws IOException {
        // A fresh Properties means the file is fully replaced, and keys not set here are gone
        // after the save.
        final Properties properties = new Properties();
        // With DHCP only the adapter identity and the flag are written, so an earlier static
        // address, mask, gateway and metric are dropped from the file.
        if (networkInterfaceObject.isDHCPEnabled()) {
            properties.setProperty(NETWORK_ADAPTER_NAME, networkInterfaceObject.getNetworkInterfaceName());
            properties.setProperty(NETWORK_ADAPTER_DESCRIPTION, networkInterfaceObject.getDescription());
            properties.setProperty(DHCP_ENABLED, DHCP_ENABLED_YES);
        } else {
            properties.setProperty(DHCP_ENABLED, DHCP_NOT_ENABLED_NO);
            properties.setProperty(NETWORK_ADAPTER_NAME, networkInterfaceObject.getNetworkInterfaceName());
            properties.setProperty(NETWORK_ADAPTER_DESCRIPTION, networkInterfaceObject.getDescription());
            // Null values are skipped because Properties.setProperty throws NullPointerException
            // on null.
            if (networkInterfaceObject.getIPAddress() != null) {
                properties.setProperty(IPV4_ADDRESS, networkInterfaceObject.getIPAddress());
            }
            if (networkInterfaceObject.getIPSubnetMask() != null) {
                properties.setProperty(SUBNETMASK_IP, networkInterfaceObject.getIPSubnetMask());
            }
            if (networkInterfaceObject.getIPGateway() != null) {
                properties.setProperty(DEFAULT_GATEWAY_IP, networkInterfaceObject.getIPGateway());
            }
            // A static configuration always carries a metric; when the interface has none, "1" is
            // written.
            if (networkInterfaceObject.getGatewayMetric() != null) {
                properties.setProperty(DEFAULT_GATEWAY_METRIC, networkInterfaceObject.getGatewayMetric());
            } else {
                // Set default gateway metric to 1

                properties.setProperty(DEFAULT_GATEWAY_METRIC, GATEWAY_METRIC_DEFAULT_VALUE);
            }
        }

        // Only write when a filename is set
        if (getPropertyFilename() != null) {
            // Write the properties to the file
            try (OutputStream out = new FileOutputStream(getPropertyFilename())) {
                // store writes the title as a "#" comment line, followed by a timestamp comment.
                properties.store(out, PROPERTIES_FILE_TITLE);
            }
        }
    }

    /**
     * Gets the DHCP enabled value.
     *
     * @return the DHCP enabled value
     */
    public String getDHCPEnabled() {
        return this.dhcpEnabled;
    }

    /**
     * The setters are private; only reloadProperties changes the cached values.
     */
    private synchronized void setDHCPEnabled(final String dhcpEnabled) {
        this.dhcpEnabled = dhcpEnabled;
    }

    /**
     * Gets the adapter name.
     *
     * @return the adapter name
     */
    public String getAdapterName() {
        return this.adapterName;
    }

    private synchronized void setAdapterName(final String adapterName) {
        this.adapterName = adapterName;
    }

    /**
     * Gets the adapter description.
     *
     * @return the adapter description
     */
    public String getAdapterDescription() {
        return this.adapterDescription;
    }

    private synchronized void setAdapterDescription(final String adapterDescription) {
        this.adapterDescription = adapterDescription;
    }

    /**
     * Gets the IP address.
     *
     * @return the IP address
     */
    public String getIPAddress() {
        return this.ipAddress;
    }

    private synchronized void setIPAddress(final String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Gets the subnet mask.
     *
     * @return the subnet mask
     */
    public String getSubnetMask() {
        return this.subnetMask;
    }

    private synchronized void setSubnetMask(final String subnetMask) {
        this.subnetMask = subnetMask;
    }

    /**
     * Gets the gateway.
     *
     * @return the gateway
     */
    public String getGateway() {
        return this.gateway;
    }

    private synchronized void setGateway(final String gateway) {
        this.gateway = gateway;
    }

    /**
     * Gets the gateway metric.
     *
     * @return the gateway metric
     */
    public String getGatewayMetric() {
        return this.gatewayMetric;
    }

    private synchronized void setGatewayMetric(final String gatewayMetric) {
        this.gatewayMetric = gatewayMetric;
    }

    /**
     * Replaces all seven cached values together; a key missing from the file sets its value to
     * null.
     */
    private void reloadProperties() throws IOException {
        final Properties properties = new Properties();
        try (InputStream inputStream = new FileInputStream(getPropertyFilename())) {
            properties.load(inputStream);
        }
        setDHCPEnabled(properties.getProperty(DHCP_ENABLED));
        setAdapterName(properties.getProperty(NETWORK_ADAPTER_NAME));
        setAdapterDescription(properties.getProperty(NETWORK_ADAPTER_DESCRIPTION));
        setIPAddress(properties.getProperty(IPV4_ADDRESS));
        setSubnetMask(properties.getProperty(SUBNETMASK_IP));
        setGateway(properties.getProperty(DEFAULT_GATEWAY_IP));
        setGatewayMetric(properties.getProperty(DEFAULT_GATEWAY_METRIC));
    }

    /**
     * The fileName argument is not used; the file at getPropertyFilename() is always reread.
     * IOException goes to the caller.
     */
    @Override
    public void fileChanged(final String fileName) throws IOException {
        reloadProperties();
    }

}
