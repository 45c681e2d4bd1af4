/*
 * Main-looper Handler that turns the delayed auto-to-edge message into an onAutoToEdgeCallback
 * call. The delegate schedules and cancels that message.
 */
package com.android.widget.floating;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class FloatWindowTouchHandler extends Handler {

    private final OnHandlerCallback callback;

    public FloatWindowTouchHandler(OnHandlerCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread builds
        // the handler.
        super(Looper.getMainLooper());
        removeMessages(FloatWindowDelegate.ACTION_FLOATING_TOUCH_WHAT);
        this.callback = callback;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Other message codes and a null callback are ignored.
        if (message.what == FloatWindowDelegate.ACTION_FLOATING_TOUCH_WHAT && callback != null) {
            callback.onAutoToEdgeCallback();
        }
    }

    public interface OnHandlerCallback {

        void onAutoToEdgeCallback();

    }

}
