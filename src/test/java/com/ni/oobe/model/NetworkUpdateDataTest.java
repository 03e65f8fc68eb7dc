/*
 * Checks copyFrom on NetworkUpdateData. A source with every setting filled in is copied onto a
 * fresh target, and each getter of the target is compared with the source value. The MAC address
 * is the one exception: it must stay the target's own.
 */
package com.ni.oobe.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NetworkUpdateDataTest {

    @Test
    void copyFromCopiesEveryValueButTheMacAddress() {
        NetworkUpdateData source = new NetworkUpdateData();
        source.setSpeedDuplexMode("speed1000FullDuplex");
        source.setIpv4Enabled(false);
        source.setIpv4ManualConfig(true);
        source.setIpv6Enabled(true);
        source.setIpv6ManualConfig(true);
        source.setIpv4Address("192.168.128.101");
        source.setIpv4Netmask("255.255.255.0");
        source.setIpv4Gateway("192.168.128.1");
        source.setIpv6Address("fe80::a1");
        source.setIpv6RoutableAddress("2001:db8::a1");
        source.setIpv6RouterAddress("2001:db8::1");
        source.setMacAddress("001122334401");
        NetworkUpdateData copy = new NetworkUpdateData();
        // The target gets its own MAC address, different from the source's, so the last assertion
        // can tell whether copyFrom overwrote it.
        copy.setMacAddress("001122334402");

        copy.copyFrom(source);

        assertEquals("speed1000FullDuplex", copy.getSpeedDuplexMode());
        assertFalse(copy.isIpv4Enabled());
        assertTrue(copy.isIpv4ManualConfig());
        assertTrue(copy.isIpv6Enabled());
        assertTrue(copy.isIpv6ManualConfig());
        assertEquals("192.168.128.101", copy.getIpv4Address());
        assertEquals("255.255.255.0", copy.getIpv4Netmask());
        assertEquals("192.168.128.1", copy.getIpv4Gateway());
        assertEquals("fe80::a1", copy.getIpv6Address());
        assertEquals("2001:db8::a1", copy.getIpv6RoutableAddress());
        assertEquals("2001:db8::1", copy.getIpv6RouterAddress());
        // The target's MAC address is expected here, not the source's, so copyFrom must leave the
        // MAC address alone.
        assertEquals("001122334402", copy.getMacAddress());
    }
}
