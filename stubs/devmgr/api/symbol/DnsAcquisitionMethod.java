/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * How a controller gets its DNS servers.
 */
public enum DnsAcquisitionMethod {
    stat, dhcp
}
