/*
 * Handles WebView download requests by opening the URL with an ACTION_VIEW intent, leaving the
 * download to whatever app takes that intent.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

/** 下载监听：交给外部应用打开下载地址 */
public final class DownloadLauncher implements DownloadListener {
    public final Context context;

    public DownloadLauncher(Activity activity) {
        this.context = activity;
    }

    @Override
    final public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Any failure, such as no app handling the URI, is caught and only logged, so the WebView
        // keeps running.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            Log.w("DownloadLauncher", "Unable to open download url: " + url, e);
        }
    }
}
