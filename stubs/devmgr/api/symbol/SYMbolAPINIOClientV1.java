/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import devmgr.api.rpc.NIOClientCallback;
import devmgr.api.rpc.NIORPCClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Waits for the answers of the procedures that open a session, over a connected client.
 */
public class SYMbolAPINIOClientV1 {

    private final NIORPCClient client;

    /**
     * @param client a connected client
     */
    public SYMbolAPINIOClientV1(NIORPCClient client) {
        this.client = client;
    }

    /**
     * @return the controllers the array can be reached through
     * @throws Exception when the call fails
     */
    public DiscoveryResponse discoverControllers() throws Exception {
        return (DiscoveryResponse) invoke("discoverControllers", null);
    }

    /**
     * @param descriptor the controller and array to bind to
     * @throws Exception when the call fails or the array refuses
     */
    public void bindToController(ControllerDescriptor descriptor) throws Exception {
        ReturnCode code = (ReturnCode) invoke("bindToController", descriptor);
        if (code != ReturnCode.ok) {
            throw new IOException("bindToController refused: " + code);
        }
    }

    /**
     * @return the array's current object graph
     * @throws Exception when the call fails
     */
    public ObjectBundle getObjectGraph() throws Exception {
        return (ObjectBundle) invoke("getObjectGraph", null);
    }

    private Object invoke(String proc, Object args) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        client.call(proc, args, new NIOClientCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                reply.complete(result);
            }

            @Override
            public void onError(Exception e) {
                reply.completeExceptionally(e);
            }

            @Override
            public void onTimeout() {
                reply.completeExceptionally(new SocketTimeoutException(proc + " timed out"));
            }
        });
        try {
            return reply.get();
        } catch (ExecutionException e) {
            throw new IOException(proc + " failed: " + e.getCause(), e.getCause());
        }
    }
}
