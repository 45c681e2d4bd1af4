/*
 * Receives the updated body whenever a download entry changes.
 */
package com.module.platform.work.download;

public interface OnGameDownloadBodyChangedObserver {
    void onDownloadChanged(GameDownloadBody body);
}
