/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * Result code of a procedure, with its number on the wire.
 */
public enum ReturnCode {
    ok(1), error(2), authFailParam(3), authFailPassword(4);

    /** Number of the code. */
    public final int value;

    ReturnCode(int value) {
        this.value = value;
    }
}
