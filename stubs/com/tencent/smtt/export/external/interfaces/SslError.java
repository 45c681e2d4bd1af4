// Stand-in for the Tencent X5 SDK (not served): a certificate error; callers read nothing from it.
package com.tencent.smtt.export.external.interfaces;

/** A certificate error met while loading a page. */
public interface SslError {
}
