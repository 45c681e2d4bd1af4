/*
 * Receives upload events on the main thread. Only onSuccess is required; it gets the completed URL
 * pairs and the failed pairs with their messages.
 */
package com.xt3011.gameapp.upload;

import android.util.Pair;

import java.io.File;
import java.util.List;

public interface OnUploadCallback {
    default void onStart() {
    }

    default void onProgress(String path, long currentSize, long totalSize) {
    }

    void onSuccess(List<Pair<File, String>> complete, List<Pair<File, String>> failure);

    default void onFailure(String errorMsg) {
    }
}
