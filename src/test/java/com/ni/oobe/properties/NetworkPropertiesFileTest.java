/*
 * Tests the network settings file that PropertiesFileFactory hands out by name. It covers saving a
 * NetworkInterfaceObject and reading values back, both by key and after fileChanged. It also
 * covers how a DHCP adapter and a missing file are handled. A @BeforeEach method deletes the file,
 * so no test sees another test's output.
 */
package com.ni.oobe.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ni.oobe.network.NetworkInterfaceObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NetworkPropertiesFileTest {

    private static final Path FILE = Paths.get(PropertiesFileFactory.NETWORK_PROPERTIES_FILE_PATH);

    @BeforeEach
    void noFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    /**
     * Looks the configurator up by file name on each call and casts it to the network type.
     */
    private static NetworkPropertiesFile file() {
        return (NetworkPropertiesFile) PropertiesFileFactory.getInstance()
                .getConfigurator(PropertiesFileFactory.NETWORK_PROPERTIES_FILENAME);
    }

    /**
     * An adapter with fixed IPv4 settings and DHCP never switched on.
     */
    private static NetworkInterfaceObject staticAdapter() {
        NetworkInterfaceObject adapter = new NetworkInterfaceObject();
        adapter.setNetworkInterfaceName("eth0");
        adapter.setDescription("Laptop ethernet");
        adapter.setIPAddress("192.168.128.10");
        adapter.setIPSubnetMask("255.255.255.0");
        adapter.setIPGateway("192.168.128.1");
        return adapter;
    }

    @Test
    void staticAdapterIsReadBackByKeyAndByReload() throws Exception {
        NetworkPropertiesFile file = file();
        file.savePropertiesFileNetworkObject(staticAdapter());
        assertEquals("No", file.getPropertyValue(NetworkPropertiesFile.DHCP_ENABLED));
        assertEquals("192.168.128.10", file.getPropertyValue(NetworkPropertiesFile.IPV4_ADDRESS));
        // The metric is written as 1 even though the adapter never set one.
        assertEquals("1", file.getPropertyValue(NetworkPropertiesFile.DEFAULT_GATEWAY_METRIC));

        // After fileChanged on the file's own path, each getter must return what was saved.
        file.fileChanged(FILE.toString());
        assertEquals("No", file.getDHCPEnabled());
        assertEquals("eth0", file.getAdapterName());
        assertEquals("Laptop ethernet", file.getAdapterDescription());
        assertEquals("192.168.128.10", file.getIPAddress());
        assertEquals("255.255.255.0", file.getSubnetMask());
        assertEquals("192.168.128.1", file.getGateway());
        assertEquals("1", file.getGatewayMetric());
    }

    @Test
    void dhcpAdapterReplacesTheFileWithNameDescriptionAndYes() throws Exception {
        NetworkInterfaceObject adapter = staticAdapter();
        adapter.setGatewayMetric("5");
        file().savePropertiesFileNetworkObject(adapter);
        adapter.setDHCPEnabled(true);
        // The second save, now with DHCP on, runs over the file that the first save wrote with
        // static values and metric 5.
        file().savePropertiesFileNetworkObject(adapter);

        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            written.load(reader);
        }
        Properties expected = new Properties();
        expected.setProperty(NetworkPropertiesFile.NETWORK_ADAPTER_NAME, "eth0");
        expected.setProperty(NetworkPropertiesFile.NETWORK_ADAPTER_DESCRIPTION, "Laptop ethernet");
        expected.setProperty(NetworkPropertiesFile.DHCP_ENABLED, "Yes");
        // Properties equality compares every key. So this passes only if the address, mask,
        // gateway and metric keys from the first save are gone, leaving exactly name, description
        // and Yes.
        assertEquals(expected, written);
    }

    @Test
    void missingFileAndUnknownTypeGiveNothing() {
        // Without a file, a lookup by key gives null and fileChanged throws IOException. An
        // unknown file name has no configurator and counts as absent.
        assertNull(file().getPropertyValue(NetworkPropertiesFile.IPV4_ADDRESS));
        assertThrows(IOException.class, () -> file().fileChanged(FILE.toString()));
        assertNull(PropertiesFileFactory.getInstance().getConfigurator("othersettings"));
        assertFalse(PropertiesFileFactory.getInstance().isPropertiesFilePresent("othersettings"));
    }
}
