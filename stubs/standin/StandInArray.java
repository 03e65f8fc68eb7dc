/*
 * Stand-in for the storage array (a device), which cannot be had here. It plays the array for the
 * devmgr.api client replacement: it listens on 127.0.0.1, answers the procedures of the client's
 * table from a state read from a properties file (see stubs/array.properties) and prints each
 * procedure it receives on one line.
 */
package standin;

import devmgr.api.rpc.NIORPCClient;
import devmgr.api.symbol.AccessibleController;
import devmgr.api.symbol.Controller;
import devmgr.api.symbol.ControllerDescriptor;
import devmgr.api.symbol.ControllerPropertiesUpdateDescriptor;
import devmgr.api.symbol.ControllerRedundancyMode;
import devmgr.api.symbol.DiscoveryResponse;
import devmgr.api.symbol.EncryptedPassword;
import devmgr.api.symbol.EthernetInterface;
import devmgr.api.symbol.EthernetInterfacePropertiesUpdateDescriptor;
import devmgr.api.symbol.FeatureParameters;
import devmgr.api.symbol.HostSpecificValues;
import devmgr.api.symbol.Location;
import devmgr.api.symbol.NetInterfaceType;
import devmgr.api.symbol.NetInterfaceTypeData;
import devmgr.api.symbol.ObjectBundle;
import devmgr.api.symbol.ReturnCode;
import devmgr.api.symbol.SAAttributeID;
import devmgr.api.symbol.SAData;
import devmgr.api.symbol.StorageArray;
import devmgr.api.symbol.StorageArrayPropertiesUpdateDescriptor;
import devmgr.api.symbolutils.SYMbolAuthGenerator;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Properties;
import java.util.StringJoiner;

/**
 * The stand-in array: its state, and the server that answers for it.
 */
public class StandInArray {

    private static final byte[] NO_PASSWORD = SYMbolAuthGenerator.digest("");

    private final SAData saData;
    private final ControllerRedundancyMode redundancyMode;
    private final HostSpecificValues[] hostTypes;
    private final Controller[] controllers;
    private final AccessibleController[] accessibleControllers;
    private String label;
    private byte[] passwordDigest;
    private int configGeneration;
    private int defaultHostTypeIndex;

    /**
     * @param state the array's description: see stubs/array.properties
     */
    public StandInArray(Properties state) {
        String[] version = state.getProperty("firmwareVersion").split("\\.");
        byte[] fwVersion = new byte[version.length];
        for (int i = 0; i < version.length; i++) {
            fwVersion[i] = Byte.parseByte(version[i]);
        }
        String[] attributes = state.getProperty("arrayAttributes", "").split("[,:]");
        int[] arrayAttributes = new int[attributes[0].isEmpty() ? 0 : attributes.length];
        for (int i = 0; i < arrayAttributes.length; i++) {
            arrayAttributes[i] = i % 2 == 0 ? SAAttributeID.valueOf(attributes[i]).value : Integer.parseInt(attributes[i]);
        }
        saData = new SAData(fwVersion, state.getProperty("managementClassName"), arrayAttributes);
        redundancyMode = ControllerRedundancyMode.valueOf(state.getProperty("redundancyMode"));
        hostTypes = Arrays.stream(state.getProperty("hostTypes").split(",", -1))
                .map(HostSpecificValues::new).toArray(HostSpecificValues[]::new);
        defaultHostTypeIndex = Integer.parseInt(state.getProperty("defaultHostTypeIndex"));
        label = state.getProperty("label", "");
        passwordDigest = SYMbolAuthGenerator.digest(state.getProperty("password", ""));
        configGeneration = Integer.parseInt(state.getProperty("configGeneration", "1"));
        String[] names = state.getProperty("controllers").split(",");
        controllers = new Controller[names.length];
        accessibleControllers = new AccessibleController[names.length];
        for (int i = 0; i < names.length; i++) {
            String key = "controller." + names[i] + ".";
            EthernetInterface port1 = new EthernetInterface(state.getProperty(key + "port1.ref"),
                    state.getProperty(key + "port1.name"), Integer.parseInt(state.getProperty(key + "port1.channel")),
                    state.getProperty(key + "port1.mac"));
            controllers[i] = new Controller(state.getProperty(key + "ref"),
                    new Location(Integer.parseInt(state.getProperty(key + "slot"))),
                    new NetInterfaceTypeData[]{new NetInterfaceTypeData(NetInterfaceType.ethernet, port1)});
            accessibleControllers[i] = new AccessibleController(controllers[i].getControllerRef(),
                    state.getProperty(key + "saId"));
        }
    }

    /**
     * Starts the server on a daemon thread.
     * @param port port to listen on, 0 for any free one
     * @return the listening socket
     * @throws Exception when the port can't be had
     */
    public ServerSocket start(int port) throws Exception {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket connection = server.accept();
                // A close racing a waiting accept can still hand over a connection: refuse it.
                if (server.isClosed()) {
                    connection.close();
                    return;
                }
                daemon(() -> serve(connection));
            }
        });
        return server;
    }

    private interface Task {
        void run() throws Exception;
    }

    private static void daemon(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (EOFException e) {
                // the client closed the connection
            } catch (Exception e) {
                System.out.println("stand-in array: " + e);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket connection) throws Exception {
        try (connection; ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
            out.flush();
            ObjectInputStream in = new ObjectInputStream(connection.getInputStream());
            while (true) {
                Object[] request = (Object[]) in.readObject();
                out.writeObject(answer((String) request[0], request[1], (byte[]) request[2], (Integer) request[3]));
                out.reset();
                out.flush();
            }
        }
    }

    private synchronized Object answer(String proc, Object args, byte[] digest, Integer generation) throws Exception {
        Object reply = compute(proc, args, digest, generation);
        System.out.println(proc + " " + describe(args) + (reply instanceof ReturnCode ? " -> " + reply : ""));
        return reply;
    }

    private Object compute(String proc, Object args, byte[] digest, Integer generation) {
        if (NIORPCClient.api.getProcByName(proc).requiresAuthentication) {
            if (!Arrays.equals(passwordDigest, NO_PASSWORD) && !Arrays.equals(digest, passwordDigest)) {
                return ReturnCode.authFailPassword;
            }
            if (generation == null || generation != configGeneration) {
                return ReturnCode.authFailParam;
            }
        }
        switch (proc) {
            case "discoverControllers":
                return new DiscoveryResponse(accessibleControllers);
            case "bindToController":
                ControllerDescriptor descriptor = (ControllerDescriptor) args;
                return Arrays.stream(accessibleControllers).anyMatch(c -> c.getThisController()
                        .equals(descriptor.getControllerRef()) && c.getSaId().equals(descriptor.getSaId()))
                        ? ReturnCode.ok : ReturnCode.error;
            case "getObjectGraph":
                return new ObjectBundle(new StorageArray(new FeatureParameters(redundancyMode), saData,
                        defaultHostTypeIndex, hostTypes), controllers, configGeneration);
            case "validatePassword":
                return ReturnCode.ok;
            case "setSAUserLabel":
                label = (String) args;
                return changed();
            case "setSAPassword":
                EncryptedPassword password = (EncryptedPassword) args;
                if (!Arrays.equals(password.getCurrentPassword(), passwordDigest)) {
                    return ReturnCode.authFailPassword;
                }
                passwordDigest = password.getNewPassword();
                return changed();
            case "setStorageArrayProperties":
                int[] index = ((StorageArrayPropertiesUpdateDescriptor) args).getSettings().getDefaultHostTypeIndex();
                if (index.length > 0) {
                    if (index[0] < 0 || index[0] >= hostTypes.length) {
                        return ReturnCode.error;
                    }
                    defaultHostTypeIndex = index[0];
                }
                return changed();
            case "setEthernetInterfaceProperties":
                String port = ((EthernetInterfacePropertiesUpdateDescriptor) args).getEthernetInterface();
                return Arrays.stream(controllers).anyMatch(c -> port.equals(c.getNetInterfaces()[0].getEthernet()
                        .getInterfaceRef())) ? changed() : ReturnCode.error;
            case "setControllerProperties":
                String controller = ((ControllerPropertiesUpdateDescriptor) args).getController();
                return Arrays.stream(controllers).anyMatch(c -> c.getControllerRef().equals(controller))
                        ? changed() : ReturnCode.error;
            default:
                return ReturnCode.error;
        }
    }

    private ReturnCode changed() {
        configGeneration++;
        return ReturnCode.ok;
    }

    /**
     * One readable line for a procedure's argument: its fields, arrays and digests written out.
     */
    private static String describe(Object value) throws IllegalAccessException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Enum) {
            return String.valueOf(value);
        }
        if (value instanceof byte[]) {
            return "sha256:" + HexFormat.of().formatHex((byte[]) value, 0, 4) + "...";
        }
        StringJoiner text;
        if (value.getClass().isArray()) {
            text = new StringJoiner(", ", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) {
                text.add(describe(Array.get(value, i)));
            }
            return text.toString();
        }
        text = new StringJoiner(", ", value.getClass().getSimpleName() + "{", "}");
        for (Field field : value.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (!Modifier.isStatic(field.getModifiers()) && field.get(value) != null) {
                text.add(field.getName() + "=" + describe(field.get(value)));
            }
        }
        return text.toString();
    }

    /**
     * Starts the stand-in array and serves until stopped.
     * @param args path of the properties file that describes the array
     * @throws Exception when the file can't be read or the port can't be had
     */
    public static void main(String[] args) throws Exception {
        Properties state = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(args[0]))) {
            state.load(reader);
        }
        ServerSocket server = new StandInArray(state).start(NIORPCClient.getPort());
        System.out.println("Stand-in array listening on " + server.getLocalSocketAddress());
        Thread.currentThread().join();
    }
}
