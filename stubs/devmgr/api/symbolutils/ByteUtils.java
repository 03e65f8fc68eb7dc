/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbolutils;

import java.util.StringJoiner;

/**
 * Byte helpers.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * @param version firmware version, one byte a part
     * @return the version as text, each part two digits, for example 08.30.05.00
     */
    public static String handleVersionString(byte[] version) {
        StringJoiner text = new StringJoiner(".");
        for (byte part : version) {
            text.add(String.format("%02d", part));
        }
        return text.toString();
    }
}
