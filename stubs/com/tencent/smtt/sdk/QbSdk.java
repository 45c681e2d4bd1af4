// Stand-in for the Tencent X5 SDK (not served): no X5 core; every WebView runs on the system android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Start-up entry of the web core. This stand-in has no X5 core to load, download or remove: the
 * core is always the system WebView, which {@link #initX5Environment} reports.
 */
public final class QbSdk {

    private QbSdk() {
    }

    /** Whether a core download may use a mobile network. Ignored: no core is ever downloaded. */
    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    /** Loader settings of the X5 core. Ignored: the system WebView takes none of them. */
    public static void initTbsSettings(Map<String, Object> map) {
    }

    /**
     * Reports on the main thread, after this call returns, that the core is ready and that the
     * views use the system WebView (onViewInitFinished(false)).
     */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /** No X5 core is ever installed, so there is nothing to remove. */
    public static void reset(Context context) {
    }

    /** Listener for core download and install events. Ignored: none ever happen here. */
    public static void setTbsListener(TbsListener listener) {
    }

    /** Start-up results of {@link #initX5Environment}. */
    public interface PreInitCallback {

        void onCoreInitFinished();

        /** @param isX5Core true when the views run on the X5 core; always false here */
        void onViewInitFinished(boolean isX5Core);
    }
}
