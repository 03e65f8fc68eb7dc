/*
 * Checks that isValidIPv4Address and isValidIPv6Address each accept only literals of their own
 * family.
 */
package com.ni.oobe.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilityMethodsTest {

    @Test
    void onlyLiteralsOfTheirFamilyAreAddresses() {
        assertTrue(UtilityMethods.isValidIPv4Address("192.168.128.5"));
        // An octet above 255 is rejected. The ::ffff: mapped form passes the IPv6 check while a
        // triple colon does not, and host names such as localhost fail both checks.
        assertFalse(UtilityMethods.isValidIPv4Address("256.1.1.1"));
        assertFalse(UtilityMethods.isValidIPv4Address("2001:db8::53"));
        assertTrue(UtilityMethods.isValidIPv6Address("2001:db8::53"));
        assertTrue(UtilityMethods.isValidIPv6Address("::ffff:192.168.128.5"));
        assertFalse(UtilityMethods.isValidIPv6Address("2001:db8:::53"));
        assertFalse(UtilityMethods.isValidIPv6Address("192.168.128.5"));
        assertFalse(UtilityMethods.isValidIPv4Address("ntp.example.com"));
        assertFalse(UtilityMethods.isValidIPv6Address("ntp.example.com"));
        assertFalse(UtilityMethods.isValidIPv6Address("localhost"));
    }
}
