// Stand-in for the Tencent X5 SDK (not served): a failed resource request; callers read nothing from it.
package com.tencent.smtt.export.external.interfaces;

/** A resource request made by a page. */
public interface WebResourceRequest {
}
