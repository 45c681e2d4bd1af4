// Stand-in for the QQ open SDK (not served): result listener of a QQ request.
package com.tencent.tauth;

/** Result of a QQ request; exactly one method is called per request. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
