/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.rpc;

import devmgr.api.runtime.ApiDefinition;
import devmgr.api.symbolutils.SYMbolAuthGenerator;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Calls procedures of a storage array over TCP. A request is an {@code Object[]} of procedure
 * name, argument, password digest and config generation (both null for a procedure that needs no
 * authentication), sent by Java serialization; the reply is the procedure's result, or the
 * exception the array met.
 */
public class NIORPCClient implements Closeable {

    /** The procedure table. */
    public static final ApiDefinition api = new ApiDefinition();
    /** Port of the array unless the system property {@value #PORT_PROPERTY} names another. */
    public static final int DEFAULT_PORT = 2463;
    /** System property that names the array's port. */
    public static final String PORT_PROPERTY = "devmgr.port";

    private final SelectManager selectManager;
    private int timeoutMillis;
    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;
    private SYMbolAuthGenerator authGenerator;

    /**
     * @param selectManager thread on which replies are read
     */
    public NIORPCClient(SelectManager selectManager) {
        this.selectManager = selectManager;
    }

    /** @return the array's port, read from {@value #PORT_PROPERTY} on every call */
    public static int getPort() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /** @param seconds bound on connecting and on each reply; 0 waits without end */
    public void setTimeout(int seconds) {
        this.timeoutMillis = seconds * 1000;
    }

    /**
     * Opens the connection to the array.
     * @param address the array's address
     * @throws IOException when the array can't be reached
     */
    public void connect(InetAddress address) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(address, getPort()), timeoutMillis);
        socket.setSoTimeout(timeoutMillis);
        out = new ObjectOutputStream(socket.getOutputStream());
        out.flush();
        in = new ObjectInputStream(socket.getInputStream());
    }

    /** @return the address this end of the connection uses */
    public InetAddress getLocalAddress() {
        return socket.getLocalAddress();
    }

    /** @param authGenerator makes the credential of the calls that need one */
    public void setAuthGenerator(SYMbolAuthGenerator authGenerator) {
        this.authGenerator = authGenerator;
    }

    /**
     * Sends a procedure; the callback hears of the reply on the select manager's thread.
     * @param proc procedure name
     * @param args its argument
     * @param callback told of the outcome
     * @param <T> type of the reply
     */
    public <T> void call(String proc, Object args, NIOClientCallback<T> callback) {
        SYMbolAuthGenerator auth = api.getProcByName(proc).requiresAuthentication ? authGenerator : null;
        try {
            synchronized (this) {
                out.writeObject(new Object[]{proc, args, auth == null ? null : auth.getPasswordDigest(),
                        auth == null ? null : auth.getConfigGeneration()});
                out.reset();
                out.flush();
            }
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        selectManager.execute(() -> receive(callback));
    }

    @SuppressWarnings("unchecked")
    private <T> void receive(NIOClientCallback<T> callback) {
        Object reply;
        try {
            reply = in.readObject();
        } catch (SocketTimeoutException e) {
            callback.onTimeout();
            return;
        } catch (IOException | ClassNotFoundException e) {
            callback.onError(e);
            return;
        }
        if (reply instanceof Exception) {
            callback.onError((Exception) reply);
        } else {
            callback.onSuccess((T) reply);
        }
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
