package com.module.platform.oss;

import android.util.Pair;

import java.io.File;
import java.util.List;

/**
 * The interface On upload callback.
 */
public interface OnUploadCallback {

    /**
     * On upload failure.
     *
     * @param error the error
     */
    default void onUploadFailure(String error) {

    }

    /**
     * On upload progress.
     *
     * @param uploadPath  the upload path
     * @param currentSize the current size
     * @param totalSize   the total size
     */
    default void onUploadProgress(String uploadPath, long currentSize, long totalSize) {

    }

    /**
     * On upload start.
     */
    default void onUploadStart() {
    }

    /**
     * On upload completed.
     *
     * @param completed the uploaded files with their urls
     * @param failure   the failed files with their error messages
     */
    void onUploadCompleted(List<Pair<File, String>> completed, List<Pair<File, String>> failure);
}
