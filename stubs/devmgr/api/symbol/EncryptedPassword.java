/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Digests of the current and the new password sent by setSAPassword.
 */
public class EncryptedPassword implements Serializable {
    private final byte[] currentPassword;
    private final byte[] newPassword;

    /**
     * Creates the EncryptedPassword.
     */
    public EncryptedPassword(byte[] currentPassword, byte[] newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    /** @return the currentPassword */
    public byte[] getCurrentPassword() {
        return currentPassword;
    }

    /** @return the newPassword */
    public byte[] getNewPassword() {
        return newPassword;
    }
}
