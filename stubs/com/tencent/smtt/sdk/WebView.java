// Stand-in for the Tencent X5 SDK (not served): hands on to android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A FrameLayout that holds one system {@link android.webkit.WebView} filling it and forwards
 * every call to it. Clients set here are adapted to the system callbacks, and each callback gets
 * this view (not the inner one) as its WebView.
 */
public class WebView extends FrameLayout {

    /** The system WebView that loads and shows the pages. */
    private final android.webkit.WebView systemWebView;

    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        systemWebView = new ScrollForwardingWebView(context);
        addView(systemWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(systemWebView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        systemWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * A null client restores the system default, which loads every link inside this view.
     */
    public void setWebViewClient(WebViewClient client) {
        systemWebView.setWebViewClient(client == null
                ? new android.webkit.WebViewClient()
                : new SystemWebViewClient(this, client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        systemWebView.setWebChromeClient(client == null ? null : new SystemWebChromeClient(this, client));
    }

    /**
     * Only methods annotated with android.webkit.JavascriptInterface are reachable from page
     * script, as with the system WebView.
     */
    @android.annotation.SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public void clearCache(boolean includeDiskFiles) {
        systemWebView.clearCache(includeDiskFiles);
    }

    public void clearHistory() {
        systemWebView.clearHistory();
    }

    /**
     * Detaches the system WebView from this layout before destroying it, since a WebView must not
     * be destroyed while attached.
     */
    public void destroy() {
        removeView(systemWebView);
        systemWebView.destroy();
    }

    public void onPause() {
        systemWebView.onPause();
    }

    public void onResume() {
        systemWebView.onResume();
    }

    /** Pauses layout, parsing and JavaScript timers of every WebView in the process. */
    public void pauseTimers() {
        systemWebView.pauseTimers();
    }

    /** Undoes {@link #pauseTimers()}, for every WebView in the process. */
    public void resumeTimers() {
        systemWebView.resumeTimers();
    }

    /** Height of the loaded page in CSS pixels, as the system WebView reports it. */
    public int getContentHeight() {
        return systemWebView.getContentHeight();
    }

    /**
     * Called with the scroll positions of the inner system WebView, which is the view that
     * scrolls. This layout itself does not scroll, so its own getScrollX/getScrollY stay 0.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /** Process-wide switch, as in the system WebView. */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** The inner WebView; it reports its scroll changes to the outer view's onScrollChanged. */
    private final class ScrollForwardingWebView extends android.webkit.WebView {

        ScrollForwardingWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
