/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.rpc;

/**
 * Receives the outcome of {@link NIORPCClient#call}: exactly one of its methods is called.
 *
 * @param <T> type of the reply
 */
public interface NIOClientCallback<T> {

    /**
     * The array answered.
     * @param result the reply
     */
    void onSuccess(T result);

    /**
     * The call failed, or the array answered with an error.
     * @param e what went wrong
     */
    void onError(Exception e);

    /**
     * No reply came within the client's timeout.
     */
    void onTimeout();
}
