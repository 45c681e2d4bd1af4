package buffer;

import java.security.SecureRandom;

/**
 * The shared random source of the packet builder, created on first use, and the random token
 * bytes it puts into a packet.
 */
public final class CryptoUtils {

    /** Number of random bytes in a token. */
    private static final int SALT_LENGTH = 16;

    public static SecureRandom random;

    private CryptoUtils() {
    }

    public static SecureRandom getRandom() {
        if (random == null) {
            synchronized (CryptoUtils.class) {
                if (random == null) {
                    random = new SecureRandom();
                }
            }
        }
        return random;
    }

    /** New random token bytes. */
    public static byte[] createSalt() {
        byte[] salt = new byte[SALT_LENGTH];
        getRandom().nextBytes(salt);
        return salt;
    }
}
