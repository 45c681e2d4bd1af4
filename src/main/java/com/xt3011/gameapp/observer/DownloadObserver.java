/*
 * Callback for a change in a download's state, given its manager and its info.
 */
package com.xt3011.gameapp.observer;

import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.manager.DownloadManager;

public interface DownloadObserver {
    void onDownloadStateChanged(DownloadManager path, DownInfoBean info);
}
