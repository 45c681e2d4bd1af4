/*
 * Main-thread handler for a floating window: on the hide message it reads the root layout's
 * position on screen, replaces the window's flags so it is neither focusable nor touch-modal, and
 * posts an EdgeSnapRunnable with that position and the current orientation.
 */
package com.android.widget.floating;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import app.floating.EdgeSnapRunnable;

public final class FloatWindowHandler extends Handler {

    public interface WindowHost { }

    /**
     * FloatWindowHider sends the literal 10001, which must stay equal to this value.
     */
    final static int WHAT_HIDE_POPUP = 10001;

    public final FloatWindowHandler.WindowHost window;
    public FloatWindowHandler(FloatWindowHandler.WindowHost window) {
        // Bound to the main looper, so handleMessage runs on the UI thread whatever thread built
        // the handler.
        super(Looper.getMainLooper());
        this.removeMessages(FloatWindowHandler.WHAT_HIDE_POPUP);
        this.window = window;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == FloatWindowHandler.WHAT_HIDE_POPUP) {
            if(this.window != null) {
                // The host is cast to FloatWindowContext; any other WindowHost would throw here.
                final FloatWindowContext window = (FloatWindowContext) this.window;
                if(window.getActivity() != null && window.getActivity().getWindow() != null) {
                    final View parentLayout = window.parentLayout;
                    if(parentLayout != null && window.layoutParams != null) {
                        final WindowManager.LayoutParams layoutParams = window.layoutParams;
                        // Receives the root layout's x and y in screen pixels, passed on to the
                        // snap runnable.
                        final int[] location = new int[2];
                        parentLayout.getLocationOnScreen(location);
                        // The flags are replaced, not combined, so any flag set earlier is
                        // dropped.
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        final boolean portrait = window.getBaseContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        // Posting queues the snap on the layout's message queue instead of running
                        // it inside this message.
                        parentLayout.post(new EdgeSnapRunnable(window, portrait, location));
                    }
                }
            }
        }
    }
}
