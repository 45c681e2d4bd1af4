// Stand-in for the Tencent X5 SDK (not served): browser-UI callbacks, fed by android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Browser-UI callbacks of a {@link WebView}: progress, title, JavaScript alerts and file choosers.
 * The defaults leave each to the system WebView.
 */
public class WebChromeClient {

    /** @param newProgress 0 to 100 */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * @return true when the app has handled the alert and answered result; false shows the
     *         system's alert dialog
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * @return true when the app will answer filePathCallback (an empty array or null means
     *         nothing was chosen); false cancels the chooser
     */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** What the page's file input asks for. */
    public abstract static class FileChooserParams {

        /** The input's accept types (MIME types or extensions); may be empty. */
        public abstract String[] getAcceptTypes();
    }
}
