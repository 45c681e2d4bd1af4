/*
 * Encrypts and decrypts bytes with Triple DES in CBC mode with PKCS5 padding; both public methods
 * share run() and differ only in the cipher mode they pass.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES encryption of stored values. The key is a 24-character text; the salt text gives the
 * 8-byte initial vector.
 */
public final class ViewCallback {

    private ViewCallback() {
    }

    public static byte[] encrypt(String key, String salt, byte[] data) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, key, salt, data);
    }

    public static byte[] decrypt(String key, String salt, byte[] data) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, key, salt, data);
    }

    private static byte[] run(int mode, String key, String salt, byte[] data) throws GeneralSecurityException {
        // The salt is padded with '0' characters and cut to 8: a null salt gives "00000000", and
        // "ab" gives "ab000000".
        byte[] iv = ((salt == null ? "" : salt) + "00000000").substring(0, 8).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // The key's UTF-8 bytes are used directly as the DESede key, so a length that DESede
        // rejects fails here in init.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
