/*
 * Opens the named file in private mode, puts each map entry as a string through one editor, and
 * saves all of them together with a single apply.
 */
package vkey.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Writes several values at once into a private preferences file.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    public static void putAll(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply returns at once and writes to disk later.
        editor.apply();
    }
}
