/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * Identifier of a storage array attribute, as found at the even positions of
 * {@link SAData#getArrayAttributes()}.
 */
public enum SAAttributeID {
    veosArray(1);

    /** Number of the attribute. */
    public final int value;

    SAAttributeID(int value) {
        this.value = value;
    }
}
