package com.ni.oobe.model;

import devmgr.api.symbol.EncryptedPassword;
import devmgr.api.symbol.EthernetSpeedSetting;
import devmgr.api.symbol.ReturnCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conversions used when talking to a storage array
 * 
 */
final class StorageConnectionUtil {

    private static final int IPV6_GROUPS = 8;

    /**
     * Static access only.
     */
    private StorageConnectionUtil() {
    }

    /**
     * Finds the return code of a procedure's reply: the reply itself when it is a ReturnCode,
     * else the ReturnCode its getter returns, null if it has none.
     */
    static ReturnCode findReturnCode(Object rpcResult) throws InvocationTargetException, IllegalAccessException {
        if (rpcResult == null || rpcResult instanceof ReturnCode) {
            return (ReturnCode) rpcResult;
        }
        for (Method method : rpcResult.getClass().getMethods()) {
            if (method.getParameterCount() == 0 && method.getReturnType() == ReturnCode.class) {
                return (ReturnCode) method.invoke(rpcResult);
            }
        }
        return null;
    }

    /**
     * The passwords are sent as SHA-256 digests, never in clear.
     */
    static EncryptedPassword encryptPassword(String currentPassword, String newPassword) {
        return new EncryptedPassword(digest(currentPassword), digest(newPassword));
    }

    /**
     * The speed/duplex text kept in NetworkUpdateData is the name of the setting, in any case.
     */
    static EthernetSpeedSetting getEthernetSpeedSetting(String speedDuplexMode) {
        for (EthernetSpeedSetting setting : EthernetSpeedSetting.values()) {
            if (setting.name().equalsIgnoreCase(speedDuplexMode)) {
                return setting;
            }
        }
        throw new IllegalArgumentException("Unknown speed/duplex mode " + speedDuplexMode);
    }

    /**
     * Writes an IPv6 address out in full: eight groups of four lower-case hex digits, "::"
     * expanded, for example fe80::1 gives fe80:0000:0000:0000:0000:0000:0000:0001.
     */
    static String createFullyNotatedIPv6Address(String address) {
        String[] halves = address.split("::", -1);
        List<String> groups = new ArrayList<>(groupsOf(halves[0]));
        if (halves.length > 1) {
            List<String> tail = groupsOf(halves[1]);
            while (groups.size() + tail.size() < IPV6_GROUPS) {
                groups.add("0");
            }
            groups.addAll(tail);
        }
        StringBuilder full = new StringBuilder();
        for (String group : groups) {
            full.append(full.length() == 0 ? "" : ":").append("0000".substring(group.length()))
                    .append(group.toLowerCase());
        }
        return full.toString();
    }

    private static List<String> groupsOf(String part) {
        return part.isEmpty() ? new ArrayList<>() : Arrays.asList(part.split(":"));
    }

    private static byte[] digest(String password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
