/*
 * Lazily creates one MMKV-backed store rooted in the app's files/config folder and reads typed
 * values from it, returning the caller's default when a key is absent or reading fails.
 */
package com.android.basis.helper;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 存储键值对数据到文件
 */
public final class SettingsStore {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built store.
     */
    public static volatile SettingsStore instance;

    public final AtomicReference<MMKV> storageRef;

    public SettingsStore() {
        storageRef = new AtomicReference<>();
        Context context = AppUtils.getContext();
        String rootDirectoryPath = context.getFilesDir().getAbsolutePath();
        // MMKV must be initialized with its root folder before defaultMMKV() is requested.
        MMKV.initialize(context, rootDirectoryPath + File.separator + "config");
        storageRef.set(MMKV.defaultMMKV());
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    public final MMKV getStorage() {
        // Fetches the default instance again if the reference is ever empty.
        if (null == storageRef.get()) {
            storageRef.set(MMKV.defaultMMKV());
        }
        return storageRef.get();
    }

    /** Same as getStorage. */
    public final MMKV getMmkv() {
        return getStorage();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            // Any exception is swallowed and the default returned.
            result = getStorage().contains(key) ? getStorage().decodeBool(key, defaultValue) : defaultValue;
        } catch (Exception e) {
        }
        return result;
    }

    public final long getLong(String key, final long defaultValue) {
        Long result = defaultValue;
        try {
            // Same contains check as getBoolean; the boxed result is unboxed on return.
            result = getStorage().contains(key) ? getStorage().decodeLong(key, defaultValue) : defaultValue;
        } catch (Exception e) {
        }
        return result;
    }

}
