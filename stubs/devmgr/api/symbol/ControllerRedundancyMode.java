/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * How many controllers the array runs with.
 */
public enum ControllerRedundancyMode {
    duplex, simplex
}
