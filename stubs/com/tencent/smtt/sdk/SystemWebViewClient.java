// Stand-in for the Tencent X5 SDK (not served): adapts android.webkit.WebViewClient callbacks to a com.tencent.smtt.sdk.WebViewClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

/**
 * Set on the system WebView inside {@link WebView}; passes each callback on to the app's client
 * with the outer view as the WebView.
 */
final class SystemWebViewClient extends android.webkit.WebViewClient {

    private final WebView owner;
    private final WebViewClient client;

    SystemWebViewClient(WebView owner, WebViewClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
        return client.shouldOverrideUrlLoading(owner, request.getUrl().toString());
    }

    /** Used by system WebViews below API 24 only. */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return client.shouldOverrideUrlLoading(owner, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        client.onPageStarted(owner, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        client.onPageFinished(owner, url);
    }

    /** Used by system WebViews below API 23 only, and only for the main page. */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(owner, errorCode, description, failingUrl);
    }

    /**
     * From API 23 every failed resource arrives here. A main-page failure also goes to the older
     * callback, as the system default does.
     */
    @Override
    public void onReceivedError(android.webkit.WebView view, final WebResourceRequest request, final WebResourceError error) {
        if (request.isForMainFrame()) {
            client.onReceivedError(owner, error.getErrorCode(), String.valueOf(error.getDescription()),
                    request.getUrl().toString());
        }
        client.onReceivedError(owner,
                new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                    @Override
                    public boolean isForMainFrame() {
                        return request.isForMainFrame();
                    }
                },
                new com.tencent.smtt.export.external.interfaces.WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return error.getErrorCode();
                    }

                    @Override
                    public CharSequence getDescription() {
                        return error.getDescription();
                    }
                });
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
        client.onReceivedSslError(owner,
                new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                },
                new com.tencent.smtt.export.external.interfaces.SslError() {
                });
    }
}
