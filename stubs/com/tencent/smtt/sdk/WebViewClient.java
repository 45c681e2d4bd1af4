// Stand-in for the Tencent X5 SDK (not served): page-load callbacks, fed by android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Page-load callbacks of a {@link WebView}. The defaults do what the system WebView does without a
 * client: links load in the view, certificate errors cancel the load.
 */
public class WebViewClient {

    /**
     * @return true when the app has handled the URL itself and the view must not load it
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** Error loading the main page (the older, main-frame-only callback). */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** Error loading any resource of the page, the main page included. */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
