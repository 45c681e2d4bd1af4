// Stand-in for the QQ open SDK (not served): IUiListener with empty methods, to override as needed.
package com.tencent.tauth;

/** An {@link IUiListener} that ignores every result; subclasses override what they need. */
public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
