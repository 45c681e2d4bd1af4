/*
 * Drives hiding a floating window: scheduleHide clears the hiding flag, calls dismiss, and when
 * touchOutside is on sends the hide message to a FloatWindowHandler one second later.
 */
package com.android.widget.floating;

import java.lang.ref.WeakReference;

public final class FloatWindowHider {

    public final FloatWindowContext window;

    public static void scheduleHide(FloatWindowHider hider) {
        final FloatWindowContext window = hider.window;
        window.hiding = false;
        window.dismiss();
        if(hider.windowContext != null && window.config.touchOutside) {
            // The handler is held only weakly, so it may have been collected; a new one is built
            // and remembered in that case.
            FloatWindowHandler handler = hider.handlerRef.get();
            if(handler == null) {
                handler = new FloatWindowHandler(hider.windowContext);
                hider.handlerRef = new WeakReference<>(handler);
            }
            // 10001 is FloatWindowHandler.WHAT_HIDE_POPUP; 1000L delays it by one second.
            handler.sendEmptyMessageDelayed(10001, 1000L);
        }
    }

    /**
     * Always the same object as window, set in the constructor.
     */
    public final FloatWindowContext windowContext;

    public FloatWindowHider(FloatWindowContext window) {
        this.window = window;
        this.windowContext = window;
        this.handlerRef = new WeakReference<>(new FloatWindowHandler(this.windowContext));
    }

    public WeakReference<FloatWindowHandler> handlerRef;
    public int slop, startX, startY, downX, downY;
    public float lastX, lastY;
    public int width, height;
}
