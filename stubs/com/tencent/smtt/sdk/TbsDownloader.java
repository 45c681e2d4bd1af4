// Stand-in for the Tencent X5 SDK (not served): there is no X5 core to download; the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Download of the X5 core. The stand-in's only core is the system WebView, so nothing is ever due.
 */
public final class TbsDownloader {

    private TbsDownloader() {
    }

    /** @return false: the system WebView needs no download */
    public static boolean needDownload(Context context, boolean isQuery) {
        return false;
    }

    /** Nothing to download; no listener event follows. */
    public static void startDownload(Context context) {
    }
}
