/*
 * Passes Tencent QQ share results to every listener registered on the shared ShareManager.
 * Completion becomes onSuccess and cancellation becomes onCancel. An error becomes onFailure,
 * tagged with the platform given at construction.
 */
package app.share;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

public final class QQShareListener extends DefaultUiListener {

    public final ShareManager shareManager;
    public final SharePlatform platform;

    public QQShareListener(ShareManager shareManager, SharePlatform platform) {
        this.shareManager = shareManager;
        this.platform = platform;
    }

    @Override
    public void onComplete(Object response) {
        shareManager.notifySuccess();
    }

    @Override
    public void onCancel() {
        for (ShareListener listener : shareManager.listeners)
            listener.onCancel();
    }

    @Override
    public void onError(UiError uiError) {
        // Forwards the numeric code and message from the SDK unchanged.
        shareManager.notifyFailure(platform, uiError.errorCode, uiError.errorMessage);
    }
}
