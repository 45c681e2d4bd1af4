// Stand-in for the Tencent X5 SDK (not served): core download/install events (never sent: the system WebView is used).
package com.tencent.smtt.sdk;

/** Events of an X5 core download and install. */
public interface TbsListener {

    void onDownloadFinish(int resultCode);

    void onInstallFinish(int resultCode);

    /** @param progress 0 to 100 */
    void onDownloadProgress(int progress);
}
