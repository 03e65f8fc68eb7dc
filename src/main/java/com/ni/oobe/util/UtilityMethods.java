package com.ni.oobe.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Helper methods shared by the application.
 */
public class UtilityMethods {

    /**
     * System property that turns demo mode on, for example -DdemoMode=true.
     */
    public static final String DEMO_MODE_PROPERTY = "demoMode";

    private static final String IPV4_PART = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
    private static final String IPV4_PATTERN = "(" + IPV4_PART + "\\.){3}" + IPV4_PART;
    /**
     * Only hex digits, colons and dots, starting with a hex digit or a colon: such text is parsed
     * as a literal and never looked up as a host name.
     */
    private static final String IPV6_CHARACTERS = "[0-9A-Fa-f:][0-9A-Fa-f:.]*";

    /**
     * Static access only.
     */
    private UtilityMethods() {
    }

    /**
     * Tells whether demo mode is on; the system property is read on every call
     * @return true if the demoMode system property is "true"
     */
    public static boolean isDemoMode() {
        return Boolean.getBoolean(DEMO_MODE_PROPERTY);
    }

    /**
     * Tells whether the text is an IPv4 address in dotted decimal notation
     * @param address text to check
     * @return true for an IPv4 address literal
     */
    public static boolean isValidIPv4Address(String address) {
        return address != null && address.matches(IPV4_PATTERN);
    }

    /**
     * Tells whether the text is an IPv6 address literal; no name is looked up
     * @param address text to check
     * @return true for an IPv6 address literal
     */
    public static boolean isValidIPv6Address(String address) {
        if (address == null || !address.contains(":") || !address.matches(IPV6_CHARACTERS)) {
            return false;
        }
        try {
            InetAddress.getByName(address);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
