// Stand-in for the Tencent X5 SDK (not served): adapts android.webkit.WebChromeClient callbacks to a com.tencent.smtt.sdk.WebChromeClient.
package com.tencent.smtt.sdk;

import android.net.Uri;

/**
 * Set on the system WebView inside {@link WebView}; passes each callback on to the app's client
 * with the outer view as the WebView.
 */
final class SystemWebChromeClient extends android.webkit.WebChromeClient {

    private final WebView owner;
    private final WebChromeClient client;

    SystemWebChromeClient(WebView owner, WebChromeClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        client.onProgressChanged(owner, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        client.onReceivedTitle(owner, title);
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, final android.webkit.JsResult result) {
        return client.onJsAlert(owner, url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }
        });
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback,
            final FileChooserParams fileChooserParams) {
        return client.onShowFileChooser(owner, filePathCallback::onReceiveValue, new WebChromeClient.FileChooserParams() {
            @Override
            public String[] getAcceptTypes() {
                return fileChooserParams.getAcceptTypes();
            }
        });
    }
}
