/*
 * Stores and reads string preferences encrypted with a key derived from the package name.
 * getPackageKey builds that key once and caches it in a static field. readEncrypted and
 * writeEncrypted use it, together with the preference key, to encrypt or decrypt through
 * ViewCallback, and encode the bytes with Codec. Both are synchronized on the class, so a read
 * cannot interleave with a write, and failures are logged rather than thrown.
 */
package app.pay;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.codec.Codec;
import app.crypto.ViewCallback;
import app.session.PayTrace;
import app.trace.TraceLog;
import vkey.settings.ActionCallback;

public final class SecureStorage {
    /**
     * Cached after the first call; later calls return it even for a different context.
     */
    public static String key;

    public static String getPackageKey(Context context) {
        // Computed only while the cache is empty. A 15-character package name gets 9 zeros
        // appended, and names longer than 24 characters are cut to their first 24.
        if (TextUtils.isEmpty(key)) {
            String packageName = "";
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable e) {
                ActionCallback.logError(e);
            }
            // 24-character key: package name padded with zeros
            key = (packageName + "0000000000000000000000000000").substring(0, 24);
        }
        return key;
    }

    public static synchronized String readEncrypted(Context context, PayTrace payTrace, String prefKey, String defaultValue) {
        String decrypted = null;
        try {
            String string = PreferenceManager.getDefaultSharedPreferences(context).getString(prefKey, defaultValue);
            // A missing or empty stored value skips decryption and returns null without logging.
            if (!TextUtils.isEmpty(string)) {
                String packageKey = getPackageKey(context);
                try {
                    byte[] decode = ViewCallback.decrypt(packageKey, prefKey, Codec.decode(string));
                    decrypted = new String(decode);
                } catch (Exception e) {
                }
            }
            // Logged when a stored value exists but decryption threw or produced empty text; the
            // caller then gets null or an empty string.
            if (!TextUtils.isEmpty(string) && TextUtils.isEmpty(decrypted)) {
                TraceLog.logEvent(payTrace, "", "TriDesEncryptError", String.format("", prefKey, string));
            }
        } catch (Exception e2) {
            ActionCallback.logError(e2);
        }
        return decrypted;
    }

    public static synchronized void writeEncrypted(Context context, PayTrace payTrace, String prefKey, String value) {
        try {
            String packageKey = getPackageKey(context);
            String encode = null;
            try {
                encode = Codec.encode(ViewCallback.encrypt(packageKey, prefKey, value.getBytes()));
            } catch (Exception e) {
            }
            // A non-empty value whose encryption failed is logged, and the write still happens.
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encode)) {
                TraceLog.logEvent(payTrace, "", "TriDesDecryptError", String.format("", prefKey, value));
            }
            // If encryption failed, encode is null, and putString with null removes the key
            // instead of keeping the old value. apply() writes asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, encode).apply();
        } catch (Throwable e3) {
            ActionCallback.logError(e3);
        }
    }
}
