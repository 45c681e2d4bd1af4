/*
 * Wraps a ReloadListener together with a dispatch id and forwards onReload to it.
 */
package app.ui;

import android.view.View;

import java.io.Serializable;

import app.reload.ReloadListener;

/**
 * 监听器简单包装器
 * */
public final class ReloadListenerWrapper implements ReloadListener, Serializable {

    public final int dispatchId;

    public final ReloadListener listener;

    public ReloadListenerWrapper(
            ReloadListener listener, int dispatchId) {
        this.dispatchId = dispatchId;
        this.listener = listener;
    }

    @Override
    public final void onReload(AbstractViewOverlay overlay, View view) {
        // Every id, 0 or any other, takes the same branch, so the id never changes behaviour here;
        // a null listener makes the call a no-op.
        switch (dispatchId) {
            case 0:
            default: {
                if (listener != null) {
                    listener.onReload(overlay, view);
                }
                break;
            }
        }
    }
}
