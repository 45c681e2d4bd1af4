// Stand-in for the Tencent X5 SDK (not served): wraps android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

/** Decides a load that stopped on a certificate error. */
public interface SslErrorHandler {

    /** Abandons the load. */
    void cancel();
}
