/*
 * Runs Example in a separate JVM against a local test array on a free port, with user.home
 * pointing to a temporary folder that holds a settings file. It then checks the exit code, the
 * printed results, and the default host type the array ends with.
 */
package com.ni.oobe.example;

import static com.ni.oobe.TestSupport.arrayProperties;
import static com.ni.oobe.TestSupport.startArray;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ni.oobe.model.StorageArrayConnection;
import com.ni.oobe.model.StorageArrayConnectionFactory;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleTest {

    @Test
    void exampleAppliesTheSettingsFileToTheArray(@TempDir Path folder) throws Exception {
        String address = InetAddress.getLoopbackAddress().getHostAddress();
        // startArray also sets devmgr.port in this JVM, so the test's own connection at the end
        // reaches the same array; the child JVM gets the port through its own -D option.
        int port = startArray(arrayProperties()).getLocalPort();
        Path home = Files.createDirectory(folder.resolve("home"));
        // DEFAULT_HOST_TYPE=LnxALUA here is the value the last assertion reads back from the
        // array.
        Files.writeString(Paths.get(home + "\\storagearraysettings.properties"), String.join("\n",
                "STORAGE_ARRAY_NAME=Lab-Array-01", "CONTROLLER_A_SPEED_DUPLEX_MODE=autoNegotiate",
                "CONTROLLER_B_SPEED_DUPLEX_MODE=autoNegotiate", "NTP_ENABLED=false", "DNS_MANUAL_CONFIG=false",
                "DEFAULT_HOST_TYPE=LnxALUA"));

        Process example = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Ddevmgr.port=" + port, "-Duser.home=" + home,
                Example.class.getName(), address, "secret").redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so the child cannot stall on a full
        // output pipe.
        String output = new String(example.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

        assertEquals(0, example.waitFor(), output);
        assertTrue(output.contains("Project name: postLancaster"), output);
        assertTrue(output.contains("setStorageArrayPassword: ok"), output);
        assertTrue(output.contains("setControllerDNS B: ok"), output);
        // A fresh connection confirms that the array itself holds the new default host type, not
        // just that the call printed a result.
        try (StorageArrayConnection connection = StorageArrayConnectionFactory.getConnection(address)) {
            assertEquals("LnxALUA", connection.getHostTypes().getDefaultHostType().getName());
        }
    }
}
