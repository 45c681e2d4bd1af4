/*
 * Converts byte arrays to and from Base64 text using Android's Base64 with NO_WRAP, so encoded
 * text carries no line breaks.
 */
package app.codec;

import android.util.Base64;

/**
 * Base64 text form of binary data.
 */
public final class Codec {

    private Codec() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
