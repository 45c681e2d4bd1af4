package com.android.basis.helper;

/**
 * Key-value settings for the callers that name it PreferencesHelper; the values live in
 * SettingsStore's storage.
 */
public final class PreferencesHelper {
    private static final PreferencesHelper DEFAULT = new PreferencesHelper();

    public static PreferencesHelper getDefault() {
        return DEFAULT;
    }

    public String getString(String key, String defaultValue) {
        return SettingsStore.getInstance().getStorage().decodeString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return SettingsStore.getInstance().getLong(key, defaultValue);
    }

    public void put(String key, long value) {
        SettingsStore.getInstance().getStorage().encode(key, value);
    }
}
