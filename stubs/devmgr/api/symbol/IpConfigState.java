/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * Configuration state of an IPv6 interface address.
 */
public enum IpConfigState {
    __UNDEFINED, acquiring
}
