// Stand-in for the Tencent X5 SDK (not served): the answer channel of a WebView request, backed by android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

/**
 * Receives the answer to a request from a {@link WebView}, e.g. the files chosen for a file input.
 */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
