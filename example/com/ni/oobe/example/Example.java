/*
 * Connects to the storage array at the address given on the command line and prints what it
 * reports: project name, redundancy mode, bare-metal state, controller MAC addresses and
 * references, and host types. It then loads the saved storage array settings file into a
 * StorageArrayData and sends each setting to the array, printing every call's result. main starts
 * the JavaFX toolkit, runs the work inside its startup callback and waits on a future that carries
 * success or failure out. run fills StorageArrayData from the array and the command line before
 * the file is loaded, and apply sends one controller's network, gateway, NTP and DNS settings.
 * Controller B is read and configured only when the redundancy mode equals DUPLEX_MODE.
 */
package com.ni.oobe.example;

import com.ni.oobe.model.HostTypes;
import com.ni.oobe.model.NetworkUpdateData;
import com.ni.oobe.model.StorageArrayConnection;
import com.ni.oobe.model.StorageArrayConnectionFactory;
import com.ni.oobe.model.StorageArrayData;
import com.ni.oobe.properties.PropertiesFileFactory;
import com.ni.oobe.properties.StorageArrayPropertiesFile;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;

/**
 * Example: reads what a storage array reports, then gives it the settings saved in the storage
 * array settings file, printing what each call returned.
 */
public class Example {

    /**
     * Runs the example on the JavaFX thread, which the settings file's error dialog needs.
     * @param args the array's address, and optionally the array password to set or check
     * @throws Exception on errors
     */
    public static void main(String[] args) throws Exception {
        // The future carries run's outcome out of the JavaFX startup callback, so main can block
        // until it finishes and rethrow its failure.
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.startup(() -> {
            try {
                // With no arguments, args[0] throws ArrayIndexOutOfBoundsException, which the
                // catch turns into the future's failure; with one argument the password stays
                // null.
                run(args[0], args.length > 1 ? args[1] : null);
                done.complete(null);
            } catch (Exception e) {
                done.completeExceptionally(e);
            }
        });
        try {
            // A failure of run comes back here wrapped in an ExecutionException.
            done.get();
        } finally {
            // The toolkit is shut down in finally, so it stops whether run succeeded or failed.
            Platform.exit();
        }
    }

    private static void run(String address, String password) throws Exception {
        // Try-with-resources closes the connection on every path, including the early return when
        // there is no settings file.
        try (StorageArrayConnection connection = StorageArrayConnectionFactory.getConnection(address)) {
            System.out.println("Project name: " + connection.determineProjectName());
            String redundancyMode = connection.determineControllerRedundancyMode();
            // This one flag decides whether controller B is queried and configured, and it is also
            // the duplex state stored in StorageArrayData.
            boolean duplex = StorageArrayConnection.DUPLEX_MODE.equals(redundancyMode);
            System.out.println("Redundancy mode: " + redundancyMode);
            System.out.println("Bare metal: " + connection.determineBareMetal());
            System.out.println("Controller A: MAC " + connection.determineControllerAMacAddress()
                    + ", reference " + connection.getControllerRefA());
            if (duplex) {
                System.out.println("Controller B: MAC " + connection.determineControllerBMacAddress()
                        + ", reference " + connection.getControllerRefB());
            }
            HostTypes hostTypes = connection.getHostTypes();
            System.out.println("Host types: " + List.copyOf(hostTypes.getHostTypes()));
            System.out.println("Default host type: " + hostTypes.getDefaultHostType());

            // Host types, duplex state and password are set before the settings file is loaded
            // into the same object.
            StorageArrayData storage = new StorageArrayData();
            storage.setHostTypes(hostTypes);
            storage.setStorageArrayDuplex(duplex);
            storage.setArrayPassword(password);
            PropertiesFileFactory files = PropertiesFileFactory.getInstance();
            // Without the file nothing is sent to the array; the example only prints what it read.
            if (!files.isPropertiesFilePresent(PropertiesFileFactory.STORAGE_ARRAY_PROPERTIES_FILENAME)) {
                System.out.println("No settings file at " + PropertiesFileFactory.STORAGE_ARRAY_PROPERTIES_FILE_PATH);
                return;
            }
            ((StorageArrayPropertiesFile) files.getConfigurator(PropertiesFileFactory.STORAGE_ARRAY_PROPERTIES_FILENAME))
                    .loadPropertiesFileStorageArrayData(storage);
            // Each setter receives the same filled-in StorageArrayData, and its return value is
            // printed as it comes back.
            System.out.println("setStorageArrayPassword: " + connection.setStorageArrayPassword(storage));
            System.out.println("setStorageArrayName: " + connection.setStorageArrayName(storage));
            apply(connection, storage, "A", connection.getControllerRefA(), storage.getNetworkUpdateDataControllerA());
            if (duplex) {
                apply(connection, storage, "B", connection.getControllerRefB(), storage.getNetworkUpdateDataControllerB());
            }
            System.out.println("setDefaultHostType: " + connection.setDefaultHostType(storage));
        }
    }

    /**
     * The controller reference chooses which controller each call changes, while the letter is
     * used only in the printed labels; the calls go in the order port 1 network, gateway, NTP,
     * DNS.
     */
    private static void apply(StorageArrayConnection connection, StorageArrayData storage, String controller,
            String controllerRef, NetworkUpdateData network) throws Exception {
        System.out.println("setStorageArrayPort1Network " + controller + ": "
                + connection.setStorageArrayPort1Network(storage, controllerRef, network));
        System.out.println("setGateway " + controller + ": " + connection.setGateway(storage, controllerRef, network));
        System.out.println("setControllerNTP " + controller + ": " + connection.setControllerNTP(controllerRef, storage));
        System.out.println("setControllerDNS " + controller + ": " + connection.setControllerDNS(controllerRef, storage));
    }
}
