/*
 * Process-wide relay that hands picker results to the single callback registered most recently.
 * post calls that callback with the result code and extras.
 */
package com.android.media;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

public class PictureSelectorDispatcher {
    /**
     * volatile lets the double-checked lock in getDefault publish a fully built instance.
     */
    private static volatile PictureSelectorDispatcher dispatcher;

    public static PictureSelectorDispatcher getDefault() {
        if (dispatcher == null) {
            synchronized (PictureSelectorDispatcher.class) {
                if (dispatcher == null) {
                    dispatcher = new PictureSelectorDispatcher();
                }
            }
        }
        return dispatcher;
    }

    private final CopyOnWriteArraySet<OnPictureResultCallback> callbacks = new CopyOnWriteArraySet<>();

    public void register(OnPictureResultCallback callback) {
        // Clearing first keeps at most one callback, so each register replaces the previous one.
        callbacks.clear();
        callbacks.add(callback);
    }

    public void post(int resultCode, Bundle extras) {
        // Iterates a snapshot, so a register during delivery does not affect this loop; with
        // nothing registered, post does nothing.
        for (OnPictureResultCallback callback : callbacks) {
            callback.onResult(resultCode, extras);
        }
    }
}
