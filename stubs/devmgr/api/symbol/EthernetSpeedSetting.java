/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

/**
 * Speed and duplex mode of an ethernet port.
 */
public enum EthernetSpeedSetting {
    autoNegotiate, speed10HalfDuplex, speed10FullDuplex, speed100HalfDuplex, speed100FullDuplex, speed1000FullDuplex
}
