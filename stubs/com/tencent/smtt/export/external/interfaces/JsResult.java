// Stand-in for the Tencent X5 SDK (not served): wraps android.webkit.JsResult.
package com.tencent.smtt.export.external.interfaces;

/** The pending answer to a JavaScript dialog. */
public interface JsResult {

    /** Answers the dialog as confirmed, so the page script continues. */
    void confirm();
}
