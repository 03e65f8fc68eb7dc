/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbolutils;

import devmgr.api.runtime.ApiDefinition;
import devmgr.api.symbol.SAData;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the credential that a client sends with each procedure that needs authentication: the
 * digest of the password (never the password itself) and the config generation it was made for.
 */
public class SYMbolAuthGenerator {

    private int configGeneration;
    private byte[] passwordDigest = digest("");

    /**
     * The credential of this replacement needs neither the table, the address nor the array data.
     * @param api procedure table
     * @param localAddress the client's address
     * @param saData identity data of the array
     */
    public SYMbolAuthGenerator(ApiDefinition api, InetAddress localAddress, SAData saData) {
    }

    /** @param configGeneration the array's current config generation */
    public void setConfigGeneration(int configGeneration) {
        this.configGeneration = configGeneration;
    }

    /** @param password the array password; only its digest is kept */
    public void setPassword(String password) {
        this.passwordDigest = digest(password);
    }

    /** @return the config generation the credential is made for */
    public int getConfigGeneration() {
        return configGeneration;
    }

    /** @return the digest of the password */
    public byte[] getPasswordDigest() {
        return passwordDigest;
    }

    /**
     * @param password a password
     * @return its SHA-256 digest
     */
    public static byte[] digest(String password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
