/*
 * Stores single string values encrypted in the private preferences file "vkeyid_settings" and
 * reads them back decrypted, both with the key from ActionCallback.getKey(). Both methods share
 * the class lock, and any failure is swallowed: putString then writes nothing and getString
 * returns null.
 */
package vkey.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class EncryptedPrefs {

    /**
     * put string
     */
    public static synchronized void putString(Context context, String key, String value) {
        if (ActionCallback.isEmpty("vkeyid_settings")) return;
        if (ActionCallback.isEmpty(key) || context == null) return;

        try {
            // The value is encrypted before the write, so PrefsStore only receives the encrypted
            // form.
            String encrypted = ActionCallback.encrypt(ActionCallback.getKey(), value);

            HashMap<String, String> extras = new HashMap<>();
            extras.put(key, encrypted);

            PrefsStore.putAll(context, "vkeyid_settings", extras);

        } catch (Throwable ex) {}
    }

    /**
     * get string
     */
    public static synchronized String getString(Context context, String key) {
        if (ActionCallback.isEmpty("vkeyid_settings")) return null;
        if (ActionCallback.isEmpty(key) || context == null) return null;

        try {
            SharedPreferences prefs = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
            // A missing key yields the empty default, which returns null just like a failed read.
            String encrypted = prefs.getString(key, "");

            if (ActionCallback.isEmpty(encrypted)) return null;

            String plain = ActionCallback.decrypt(ActionCallback.getKey(), encrypted);

            return plain;
        } catch (Throwable ex) {}
        return null;
    }
}
