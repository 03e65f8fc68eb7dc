/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * State of an IPv6 router address.
 */
public enum IpV6RouterAddressState {
    __UNDEFINED, unknown
}
