// Stand-in for MMKV (served only with native libraries that do not load here): hands on to SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A key-value store kept in a SharedPreferences file. Writes are committed before they return, so a
 * value is on disk once encode or remove has returned.
 */
public final class MMKV {

    /** Name of the SharedPreferences file behind {@link #defaultMMKV()}. */
    private static final String DEFAULT_ID = "mmkv_default";

    private static volatile Context appContext;
    private static volatile MMKV defaultInstance;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Must run before {@link #defaultMMKV()}. SharedPreferences keep their own directory, so
     * rootDir is not where the values are stored.
     *
     * @return rootDir
     */
    public static String initialize(Context context, String rootDir) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return rootDir;
    }

    /** The process-wide default store; the same instance on every call. */
    public static MMKV defaultMMKV() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("MMKV.initialize(Context, String) has not been called");
        }
        MMKV instance = defaultInstance;
        if (instance == null) {
            synchronized (MMKV.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new MMKV(context.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    /** @return whether the write reached the disk */
    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    /** @return whether the write reached the disk */
    public boolean encode(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    /** @return whether the write reached the disk */
    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
