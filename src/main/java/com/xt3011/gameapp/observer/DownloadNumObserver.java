/*
 * Callback for code that needs to hear when a download count changes.
 */
package com.xt3011.gameapp.observer;

public interface DownloadNumObserver {
    void onDownloadNumChanged(int num);
}
