// Stand-in for the Tencent X5 SDK (not served): wraps android.webkit.WebResourceError.
package com.tencent.smtt.export.external.interfaces;

/** Why a resource failed to load. */
public interface WebResourceError {

    /** One of the system WebViewClient.ERROR_* codes. */
    int getErrorCode();

    CharSequence getDescription();
}
