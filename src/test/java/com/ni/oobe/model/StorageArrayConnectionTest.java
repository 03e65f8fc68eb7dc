/*
 * Exercises the connections that StorageArrayConnectionFactory hands out. Most tests start an
 * array with TestSupport.startArray from a Properties state that arrayProperties fills and a test
 * may change key by key. They then open a connection to the loopback address and close it with
 * try-with-resources. The tests check how the connection derives project name, redundancy mode,
 * bare-metal flag, controllers and host types from what the array reports. They also check what it
 * sends when settings are written, by searching the text that printedBy returns while the calls
 * run.
 */
package com.ni.oobe.model;

import static com.ni.oobe.TestSupport.arrayProperties;
import static com.ni.oobe.TestSupport.printedBy;
import static com.ni.oobe.TestSupport.startArray;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ni.oobe.util.UtilityMethods;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StorageArrayConnectionTest {

    /**
     * The array is reached on the loopback interface, and getHostAddress gives the numeric form
     * that is passed to the factory.
     */
    private static final String ADDRESS = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * Starts an array with the given state, then connects to it through the factory. The caller
     * owns the connection and must close it.
     */
    private static StorageArrayConnection connect(Properties state) throws Exception {
        startArray(state);
        return StorageArrayConnectionFactory.getConnection(ADDRESS);
    }

    private static StorageArrayConnection connect() throws Exception {
        return connect(arrayProperties());
    }

    @Test
    void factoryGivesRealConnectionOrDemoConnection() throws Exception {
        try (StorageArrayConnection connection = connect()) {
            assertInstanceOf(StorageArrayConnectionImpl.class, connection);
            assertEquals(StorageArrayConnection.DUPLEX_MODE, connection.determineControllerRedundancyMode());
        }
        // While the demo mode property is set, the factory returns a DemoStorageArrayConnection
        // for the same address. The finally block clears the property so later tests get real
        // connections again.
        System.setProperty(UtilityMethods.DEMO_MODE_PROPERTY, "true");
        try (StorageArrayConnection connection = StorageArrayConnectionFactory.getConnection(ADDRESS)) {
            assertInstanceOf(DemoStorageArrayConnection.class, connection);
        } finally {
            System.clearProperty(UtilityMethods.DEMO_MODE_PROPERTY);
        }
    }

    @Test
    void identityIsComputedFromWhatTheArrayReports() throws Exception {
        try (StorageArrayConnection connection = connect()) {
            assertEquals(StorageArrayConnection.PROJECT_POSTLANCASTER, connection.determineProjectName());
            assertEquals(StorageArrayConnection.DUPLEX_MODE, connection.determineControllerRedundancyMode());
            assertTrue(connection.determineBareMetal());
        }
    }

    @Test
    void projectNameFollowsManagementClassThenFirmwareMajor() throws Exception {
        // The same Properties object is changed and a new array is started for each connection.
        // Management class v1125api gives PROJECT_LANCASTER. v1130api together with firmware major
        // 08 gives PROJECT_PRELANCASTER, so the management class is read first and then the
        // firmware major.
        Properties state = arrayProperties();
        state.setProperty("managementClassName", "devmgr.v1125api");
        try (StorageArrayConnection connection = connect(state)) {
            assertEquals(StorageArrayConnection.PROJECT_LANCASTER, connection.determineProjectName());
        }
        state.setProperty("managementClassName", "devmgr.v1130api");
        state.setProperty("firmwareVersion", "08.25.05.00");
        try (StorageArrayConnection connection = connect(state)) {
            assertEquals(StorageArrayConnection.PROJECT_PRELANCASTER, connection.determineProjectName());
        }
    }

    @Test
    void bareMetalUnlessVeosArrayHasAValue() throws Exception {
        Properties state = arrayProperties();
        // A veosArray attribute with a value (veosArray:1) makes the array not bare metal. The
        // bare name with no value still counts as bare metal.
        state.setProperty("arrayAttributes", "veosArray:1");
        try (StorageArrayConnection connection = connect(state)) {
            assertFalse(connection.determineBareMetal());
        }
        state.setProperty("arrayAttributes", "veosArray");
        try (StorageArrayConnection connection = connect(state)) {
            assertTrue(connection.determineBareMetal());
        }
    }

    @Test
    void controllersAreFoundBySlot() throws Exception {
        try (StorageArrayConnection connection = connect()) {
            assertEquals("001122334401", connection.determineControllerAMacAddress());
            assertEquals("001122334402", connection.determineControllerBMacAddress());
            assertEquals("070000000000000000000001", connection.getControllerRefA());
            assertEquals("070000000000000000000002", connection.getControllerRefB());
        }
    }

    @Test
    void simplexArrayHasNoControllerB() throws Exception {
        Properties state = arrayProperties();
        // A simplex array with only controller "a" reports SIMPLEX_MODE. Asking for controller B's
        // MAC address or ref throws instead of returning a value.
        state.setProperty("redundancyMode", "simplex");
        state.setProperty("controllers", "a");
        try (StorageArrayConnection connection = connect(state)) {
            assertEquals(StorageArrayConnection.SIMPLEX_MODE, connection.determineControllerRedundancyMode());
            assertEquals("001122334401", connection.determineControllerAMacAddress());
            assertThrows(Exception.class, connection::determineControllerBMacAddress);
            assertThrows(Exception.class, connection::getControllerRefB);
        }
    }

    @Test
    void hostTypesAreSortedByLabelWithTheArraysDefault() throws Exception {
        try (StorageArrayConnection connection = connect()) {
            HostTypes hostTypes = connection.getHostTypes();
            // Display names come back sorted by label, not by index. The default is the host type
            // the array marks, which is FactoryDefault at index 6 in the fixture.
            assertEquals(List.of("AIX", "Factory Default", "Linux", "Linux (ALUA)", "Linux (DH/ALUA)", "ONTAP (RDAC)",
                    "VMware (TPGS/ALUA)", "Windows", "Windows (DMP)", "Windows Clustered (DMP)",
                    "Windows Non-Clustered (DMP)"), hostTypes.getHostTypes().stream().map(HostType::getDisplayName)
                    .collect(Collectors.toList()));
            assertEquals("FactoryDefault", hostTypes.getDefaultHostType().getName());
            assertEquals(6, hostTypes.getDefaultHostType().getIndex());
        }
    }

    @Test
    void repeatedHostTypeNamesAreSkippedUnlessDefault() throws Exception {
        Properties state = arrayProperties();
        // Worked case: the names LNX, AIX, LNX, LNX sit at indexes 0 to 3, with default index 3.
        // Index 2 is dropped as a repeat of index 0. Index 3 is also a repeat, but it stays
        // because it is the default.
        state.setProperty("hostTypes", "LNX,AIX,LNX,LNX");
        state.setProperty("defaultHostTypeIndex", "3");
        try (StorageArrayConnection connection = connect(state)) {
            HostTypes hostTypes = connection.getHostTypes();
            assertEquals(Set.of(0, 1, 3), hostTypes.getHostTypes().stream().map(HostType::getIndex)
                    .collect(Collectors.toSet()));
            assertEquals(3, hostTypes.getDefaultHostType().getIndex());
        }
    }

    @Test
    void nameAndPasswordAreSetThenAnExistingPasswordIsValidated() throws Exception {
        StorageArrayData storage = new StorageArrayData();
        storage.setArrayName("Lab-Array-01");
        storage.setArrayPassword("secret");
        StorageArrayData wrong = new StorageArrayData();
        wrong.setArrayName("Other");
        wrong.setArrayPassword("wrong");
        try (StorageArrayConnection connection = connect()) {
            // Order matters here. The first password call sets the password, the name call then
            // succeeds with it, and the repeated password call succeeds by matching it. A request
            // carrying a different password gets authFailPassword for both the password call and
            // the name call.
            assertEquals("ok", connection.setStorageArrayPassword(storage));
            assertEquals("ok", connection.setStorageArrayName(storage));
            assertEquals("ok", connection.setStorageArrayPassword(storage));
            assertEquals("authFailPassword", connection.setStorageArrayPassword(wrong));
            assertEquals("authFailPassword", connection.setStorageArrayName(wrong));
        }
    }

    @Test
    void port1NetworkAndGatewayReachTheArray() throws Exception {
        StorageArrayData storage = new StorageArrayData();
        // Controller A's data gets manual IPv4 and IPv6 settings, while controller B's is left as
        // StorageArrayData creates it.
        NetworkUpdateData manual = storage.getNetworkUpdateDataControllerA();
        manual.setSpeedDuplexMode("autoNegotiate");
        manual.setIpv4ManualConfig(true);
        manual.setIpv4Address("192.168.128.101");
        manual.setIpv4Netmask("255.255.255.0");
        manual.setIpv4Gateway("192.168.128.1");
        manual.setIpv6Enabled(true);
        manual.setIpv6ManualConfig(true);
        manual.setIpv6Address("fe80::a1");
        manual.setIpv6RoutableAddress("2001:db8::a1");
        manual.setIpv6RouterAddress("2001:db8::1");
        try (StorageArrayConnection connection = connect()) {
            String printed = printedBy(() -> {
                // The calls run inside printedBy so their output can be searched afterwards. The
                // lambda returns null only because it must yield a value.
                assertEquals("ok", connection.setStorageArrayPort1Network(storage, connection.getControllerRefA(), manual));
                assertEquals("ok", connection.setGateway(storage, connection.getControllerRefA(), manual));
                NetworkUpdateData automatic = storage.getNetworkUpdateDataControllerB();
                assertEquals("ok", connection.setStorageArrayPort1Network(storage, connection.getControllerRefB(), automatic));
                return null;
            });
            // The manual IPv4 settings go out as configStatic with address and subnet mask, and
            // the link-local IPv6 address goes out in full eight-group form. The gateway call
            // sends both default router addresses.
            assertTrue(printed.contains("configuredSpeedSetting=[autoNegotiate]"), printed);
            assertTrue(printed.contains("ipv4AddressConfigMethod=[configStatic], ipv4Address=[192.168.128.101], "
                    + "ipv4SubnetMask=[255.255.255.0]"), printed);
            assertTrue(printed.contains("fe80:0000:0000:0000:0000:0000:0000:00a1"), printed);
            assertTrue(printed.contains("ipv4DefaultRouterAddress=[192.168.128.1], ipv6DefaultRouterAddress="
                    + "[IpV6AddressData{address=2001:0db8:0000:0000:0000:0000:0000:0001"), printed);
            // Controller B's untouched data is sent as DHCP with an empty IPv4 address and
            // stateless IPv6 configuration.
            assertTrue(printed.contains("ipv4AddressConfigMethod=[configDhcp], ipv4Address=[]"), printed);
            assertTrue(printed.contains("ipv6AddressConfigMethod=[configStateless]"), printed);
        }
    }

    @Test
    void ntpAndDnsServersAreSentAsAddressesOrNames() throws Exception {
        StorageArrayData storage = new StorageArrayData();
        // The manual servers mix an IPv4 literal, an IPv6 literal and a host name, to see how each
        // kind is encoded.
        storage.setNTPEnabled(true);
        storage.setNTPManual(true);
        storage.setPrimaryNTPServer("192.168.128.5");
        storage.setBackupNTPServer("ntp.example.com");
        storage.setDNSManual(true);
        storage.setPrimaryDNSServer("192.168.128.53");
        storage.setBackupDNSServer("2001:db8::53");
        try (StorageArrayConnection connection = connect()) {
            String printed = printedBy(() -> {
                assertEquals("ok", connection.setControllerNTP(connection.getControllerRefA(), storage));
                assertEquals("ok", connection.setControllerDNS(connection.getControllerRefA(), storage));
                return null;
            });
            // An NTP server that is an address literal is wrapped as an ipvx address, and a host
            // name as domainName. DNS servers go out as IpVxAddress values typed ipv4 or ipv6,
            // with the IPv6 one fully notated.
            assertTrue(printed.contains("ntpAcquisitionType=stat, ntpServers=[NetworkAddress{addrType=ipvx, ipvxAddress="
                    + "IpVxAddress{addressType=ipv4, ipv4Address=192.168.128.5}}, NetworkAddress{addrType=domainName, "
                    + "domainName=ntp.example.com}]"), printed);
            assertTrue(printed.contains("dnsAcquisitionType=stat, dnsServers=[IpVxAddress{addressType=ipv4, "
                    + "ipv4Address=192.168.128.53}, IpVxAddress{addressType=ipv6, "
                    + "ipv6Address=2001:0db8:0000:0000:0000:0000:0000:0053}]"), printed);
        }
    }

    @Test
    void ntpDisabledOrDhcpAndDnsDhcpAreSentAsSuch() throws Exception {
        StorageArrayData storage = new StorageArrayData();
        try (StorageArrayConnection connection = connect()) {
            String printed = printedBy(() -> {
                // A fresh StorageArrayData has NTP disabled, which is sent as disabled with an
                // empty server list. Once NTP is enabled without manual servers it is sent as
                // dhcp, and DNS without manual servers also goes as dhcp.
                assertEquals("ok", connection.setControllerNTP(connection.getControllerRefA(), storage));
                storage.setNTPEnabled(true);
                assertEquals("ok", connection.setControllerNTP(connection.getControllerRefA(), storage));
                assertEquals("ok", connection.setControllerDNS(connection.getControllerRefA(), storage));
                return null;
            });
            assertTrue(printed.contains("NtpAcquisitionDescriptor{ntpAcquisitionType=disabled, ntpServers=[]}"), printed);
            assertTrue(printed.contains("NtpAcquisitionDescriptor{ntpAcquisitionType=dhcp}"), printed);
            assertTrue(printed.contains("DnsAcquisitionDescriptor{dnsAcquisitionType=dhcp}"), printed);
        }
    }

    @Test
    void defaultHostTypeIsReportedByALaterConnection() throws Exception {
        StorageArrayData storage = new StorageArrayData();
        try (StorageArrayConnection connection = connect()) {
            storage.setDefaultHostType(connection.getHostTypes().getHostTypes().stream()
                    .filter(hostType -> hostType.getName().equals("LnxALUA")).findFirst().get());
            assertEquals("ok", connection.setDefaultHostType(storage));
        }
        // This connection reuses the array that connect() started, without restarting it. So the
        // default must come from the array state that setDefaultHostType changed.
        try (StorageArrayConnection later = StorageArrayConnectionFactory.getConnection(ADDRESS)) {
            assertEquals("LnxALUA", later.getHostTypes().getDefaultHostType().getName());
        }
    }

    @Test
    void checkCommunicationIsTrueWhileTheArrayAnswersAndFalseAfter() throws Exception {
        // The ServerSocket that startArray returns is kept so the test can stop the array while
        // the connection is still open.
        ServerSocket array = startArray(arrayProperties());
        try (StorageArrayConnection connection = StorageArrayConnectionFactory.getConnection(ADDRESS)) {
            assertTrue(connection.checkCommunication(5000));
            array.close();
            // Once the array's server socket is closed, the same connection's check must return
            // false rather than throw.
            assertFalse(connection.checkCommunication(5000));
        }
    }

    @Test
    void ipv6AddressesAreWrittenOutInFull() {
        // Each group is padded to four hex digits, a :: gap is filled with zero groups up to eight
        // groups, and hex letters come out lowercase.
        assertEquals("fe80:0000:0000:0000:0000:0000:0000:0001", StorageConnectionUtil.createFullyNotatedIPv6Address("fe80::1"));
        assertEquals("0000:0000:0000:0000:0000:0000:0000:0001", StorageConnectionUtil.createFullyNotatedIPv6Address("::1"));
        assertEquals("2001:0db8:0000:0000:0000:0000:0000:0000", StorageConnectionUtil.createFullyNotatedIPv6Address("2001:DB8::"));
        assertEquals("0001:0002:0003:0004:0005:0006:0007:0008", StorageConnectionUtil.createFullyNotatedIPv6Address("1:2:3:4:5:6:7:8"));
    }
}
