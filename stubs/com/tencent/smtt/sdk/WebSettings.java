// Stand-in for the Tencent X5 SDK (not served): hands on to android.webkit.WebSettings.
package com.tencent.smtt.sdk;

/**
 * Settings of a {@link WebView}; each call goes to the settings of its system WebView.
 */
public class WebSettings {

    /** Use cached resources when they are fresh, otherwise load from the network. */
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    private final android.webkit.WebSettings systemSettings;

    WebSettings(android.webkit.WebSettings systemSettings) {
        this.systemSettings = systemSettings;
    }

    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    public void setJavaScriptEnabled(boolean enabled) {
        systemSettings.setJavaScriptEnabled(enabled);
    }

    public void setSupportZoom(boolean support) {
        systemSettings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        systemSettings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        systemSettings.setDisplayZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        systemSettings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        systemSettings.setLoadWithOverviewMode(overview);
    }

    public void setDefaultTextEncodingName(String encoding) {
        systemSettings.setDefaultTextEncodingName(encoding);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        systemSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        systemSettings.setDomStorageEnabled(flag);
    }

    /** The system WebView has dropped the application cache, so this has no effect there. */
    @SuppressWarnings("deprecation")
    public void setAppCacheEnabled(boolean flag) {
        systemSettings.setAppCacheEnabled(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        systemSettings.setBlockNetworkImage(flag);
    }

    /** One of the LOAD_* modes, e.g. {@link #LOAD_DEFAULT}. */
    public void setCacheMode(int mode) {
        systemSettings.setCacheMode(mode);
    }

    public String getUserAgentString() {
        return systemSettings.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        systemSettings.setUserAgentString(userAgent);
    }
}
