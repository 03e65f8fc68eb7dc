/*
 * Tests saving StorageArrayData to the storage array settings file from PropertiesFileFactory and
 * loading it back. Host types are fetched once from a demo connection before all tests, and each
 * test starts without a file. A full save is loaded into a fresh object and compared value by
 * value. Other tests check the keys written for a simplex array with NTP off, the handling of an
 * unknown default host type name, and the dialog shown when the file is missing, which is closed
 * automatically on the JavaFX thread.
 */
package com.ni.oobe.properties;

import static com.ni.oobe.TestSupport.onFxThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ni.oobe.dialog.DialogConfigurator;
import com.ni.oobe.model.HostType;
import com.ni.oobe.model.HostTypes;
import com.ni.oobe.model.NetworkUpdateData;
import com.ni.oobe.model.StorageArrayConnection;
import com.ni.oobe.model.StorageArrayConnectionFactory;
import com.ni.oobe.model.StorageArrayData;
import com.ni.oobe.util.UtilityMethods;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StorageArrayPropertiesFileTest {

    private static final Path FILE = Paths.get(PropertiesFileFactory.STORAGE_ARRAY_PROPERTIES_FILE_PATH);
    /**
     * Shared by every test. Host type lookups and loaded defaults are compared against these exact
     * instances.
     */
    private static HostTypes hostTypes;

    @BeforeAll
    static void hostTypesOfTheDemoArray() throws Exception {
        // The demo mode property is set only around this one connection and cleared in finally, so
        // it doesn't leak into other tests.
        System.setProperty(UtilityMethods.DEMO_MODE_PROPERTY, "true");
        try (StorageArrayConnection connection = StorageArrayConnectionFactory.getConnection("demo")) {
            hostTypes = connection.getHostTypes();
        } finally {
            System.clearProperty(UtilityMethods.DEMO_MODE_PROPERTY);
        }
    }

    @BeforeEach
    void noFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    private static StorageArrayPropertiesFile file() {
        return (StorageArrayPropertiesFile) PropertiesFileFactory.getInstance()
                .getConfigurator(PropertiesFileFactory.STORAGE_ARRAY_PROPERTIES_FILENAME);
    }

    /**
     * The two controllers get different speed settings, so a load that mixed them up would show.
     */
    private static StorageArrayData storage(boolean duplex) {
        StorageArrayData storage = new StorageArrayData();
        storage.setHostTypes(hostTypes);
        storage.setStorageArrayDuplex(duplex);
        storage.getNetworkUpdateDataControllerA().setSpeedDuplexMode("autoNegotiate");
        storage.getNetworkUpdateDataControllerB().setSpeedDuplexMode("speed1000FullDuplex");
        return storage;
    }

    /**
     * get() fails the test when no host type has that name.
     */
    private static HostType hostType(String name) {
        return hostTypes.getHostTypes().stream().filter(hostType -> hostType.getName().equals(name)).findFirst().get();
    }

    private static Properties written() throws Exception {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            properties.load(reader);
        }
        return properties;
    }

    @Test
    void savedSettingsLoadBack() throws Exception {
        // The file is absent at this point because of the @BeforeEach delete, and the save below
        // must create it.
        assertFalse(PropertiesFileFactory.getInstance().isPropertiesFilePresent("storagearraysettings"));
        StorageArrayData saved = storage(true);
        saved.setArrayName("Lab-Array-01");
        NetworkUpdateData a = saved.getNetworkUpdateDataControllerA();
        a.setIpv4ManualConfig(true);
        a.setIpv4Address("192.168.128.101");
        a.setIpv4Netmask("255.255.255.0");
        a.setIpv4Gateway("192.168.128.1");
        a.setIpv6Enabled(true);
        a.setIpv6ManualConfig(true);
        a.setIpv6Address("fe80::a1");
        a.setIpv6RoutableAddress("2001:db8::a1");
        a.setIpv6RouterAddress("2001:db8::1");
        // Controller B is left automatic but with IPv6 switched on, so the load must restore a
        // flag without any manual values.
        saved.getNetworkUpdateDataControllerB().setIpv6Enabled(true);
        saved.setNTPEnabled(true);
        saved.setNTPManual(true);
        saved.setPrimaryNTPServer("192.168.128.5");
        saved.setBackupNTPServer("ntp.example.com");
        saved.setDNSManual(true);
        saved.setPrimaryDNSServer("192.168.128.53");
        saved.setBackupDNSServer("2001:db8::53");
        saved.setDefaultHostType(hostType("LnxALUA"));
        file().savePropertiesFileStorageArrayData(saved);
        assertTrue(PropertiesFileFactory.getInstance().isPropertiesFilePresent("storagearraysettings"));

        StorageArrayData loaded = new StorageArrayData();
        loaded.setHostTypes(hostTypes);
        // The load fills the object it is given and returns that same object.
        assertSame(loaded, file().loadPropertiesFileStorageArrayData(loaded));

        assertEquals("Lab-Array-01", loaded.getArrayName());
        NetworkUpdateData loadedA = loaded.getNetworkUpdateDataControllerA();
        assertEquals("autoNegotiate", loadedA.getSpeedDuplexMode());
        assertTrue(loadedA.isIpv4ManualConfig());
        assertEquals("192.168.128.101", loadedA.getIpv4Address());
        assertEquals("255.255.255.0", loadedA.getIpv4Netmask());
        assertEquals("192.168.128.1", loadedA.getIpv4Gateway());
        assertTrue(loadedA.isIpv6ManualConfig());
        assertEquals("fe80::a1", loadedA.getIpv6Address());
        assertEquals("2001:db8::a1", loadedA.getIpv6RoutableAddress());
        assertEquals("2001:db8::1", loadedA.getIpv6RouterAddress());
        NetworkUpdateData loadedB = loaded.getNetworkUpdateDataControllerB();
        assertEquals("speed1000FullDuplex", loadedB.getSpeedDuplexMode());
        // B's IPv4 comes back enabled and not manual, and its IPv6 comes back enabled as saved,
        // also not manual.
        assertTrue(loadedB.isIpv4Enabled());
        assertFalse(loadedB.isIpv4ManualConfig());
        assertTrue(loadedB.isIpv6Enabled());
        assertFalse(loadedB.isIpv6ManualConfig());
        assertTrue(loaded.isNTPEnabled());
        assertTrue(loaded.isNTPManual());
        assertEquals("192.168.128.5", loaded.getPrimaryNTPServer());
        assertEquals("ntp.example.com", loaded.getBackupNTPServer());
        assertTrue(loaded.isDNSManual());
        assertEquals("192.168.128.53", loaded.getPrimaryDNSServer());
        assertEquals("2001:db8::53", loaded.getBackupDNSServer());
        // assertSame means the loaded default is the very HostType instance from hostTypes, not a
        // copy. It is matched by name among the host types set on loaded.
        assertSame(hostType("LnxALUA"), loaded.getDefaultHostType());
    }

    @Test
    void simplexArrayAndDisabledNtpWriteNoKeysForThem() throws Exception {
        StorageArrayData saved = storage(false);
        saved.setNTPManual(true);
        saved.setPrimaryNTPServer("192.168.128.5");
        // Saved as simplex with NTP disabled, even though manual NTP and a primary server are set.
        file().savePropertiesFileStorageArrayData(saved);

        Properties written = written();
        assertEquals("false", written.getProperty("NTP_ENABLED"));
        // && binds tighter than ||, so this fails on any NTP_ key other than NTP_ENABLED and on
        // any CONTROLLER_B key.
        assertTrue(written.stringPropertyNames().stream().noneMatch(key -> key.startsWith("NTP_")
                && !key.equals("NTP_ENABLED") || key.startsWith("CONTROLLER_B")), written.toString());

        // loaded starts with NTP manual on and with B's speed set by storage(false). After the
        // load both are cleared, so values missing from the file are reset rather than kept.
        StorageArrayData loaded = storage(false);
        loaded.setNTPManual(true);
        file().loadPropertiesFileStorageArrayData(loaded);
        assertFalse(loaded.isNTPEnabled());
        assertFalse(loaded.isNTPManual());
        assertNull(loaded.getPrimaryNTPServer());
        assertNull(loaded.getNetworkUpdateDataControllerB().getSpeedDuplexMode());
    }

    @Test
    void unmatchedHostTypeNameKeepsTheCurrentDefault() throws Exception {
        // Writes a file that holds only an unknown default host type name.
        Files.writeString(FILE, "DEFAULT_HOST_TYPE=NoSuchHostType\n");
        StorageArrayData loaded = storage(true);
        loaded.setDefaultHostType(hostType("AIX"));
        file().loadPropertiesFileStorageArrayData(loaded);
        // With no host type of that name, the default set before the load stays.
        assertSame(hostType("AIX"), loaded.getDefaultHostType());
    }

    @Test
    void missingFileShowsTheCloseDialogThenTheLoadGoesOn() throws Exception {
        List<String> shown = new ArrayList<>();
        // Each change to the window list schedules a scan with Platform.runLater. Every showing
        // window whose root is a DialogPane is recorded as title|content and then closed by firing
        // its Close button. The loop walks a copy of the list because closing a window changes the
        // live list.
        ListChangeListener<Window> closer = change -> Platform.runLater(() -> {
            for (Window window : new ArrayList<>(Window.getWindows())) {
                if (window.isShowing() && window.getScene().getRoot() instanceof DialogPane) {
                    DialogPane pane = (DialogPane) window.getScene().getRoot();
                    shown.add(((Stage) window).getTitle() + "|" + pane.getContentText());
                    ((Button) pane.lookupButton(DialogConfigurator.BUTTON_TYPE_CLOSE)).fire();
                }
            }
        });
        StorageArrayData storage = storage(true);
        // The listener is added and removed around the load only, so it can't act on dialogs from
        // other tests.
        StorageArrayData loaded = onFxThread(() -> {
            Window.getWindows().addListener(closer);
            try {
                return file().loadPropertiesFileStorageArrayData(storage);
            } finally {
                Window.getWindows().removeListener(closer);
            }
        });
        // After the dialog is closed, the load still returns the object it was given.
        assertSame(storage, loaded);
        assertFalse(shown.isEmpty());
        String expected = UIResources.getString("ERROR_UNABLE_FIND_STORAGE_ARRAY_FILE_TITLE") + "|"
                + "Unable to find the storage array settings file " + FILE + ".";
        // Every recorded dialog must match, both in its title and in content that names the file's
        // path.
        assertTrue(shown.stream().allMatch(expected::equals), shown.toString());
    }
}
