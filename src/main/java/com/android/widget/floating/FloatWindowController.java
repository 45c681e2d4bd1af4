/*
 * Tracks a floating window's touch and position coordinates and posts a delayed message through a
 * handler bound to that window. scheduleHide clears the window's hiding flag, dismisses it, and,
 * when its config sets touchOutside, sends message 10001 one second later. The handler is held
 * weakly and rebuilt on demand.
 */
package com.android.widget.floating;

import java.lang.ref.WeakReference;

public final class FloatWindowController {

    public int lastX;
    public int lastY;

    public float touchX;
    public float touchY;

    public int downRawX;
    public int downRawY;

    public int windowX;
    public int windowY;

    public int slop;

    public final FloatWindowContext floatWindow;

    /**
     * Refers to the same object as floatWindow, since the constructor assigns both from one
     * argument.
     */
    public final FloatWindowContext window;

    /**
     * The handler may be collected at any time; scheduleHide replaces it when the reference comes
     * back empty.
     */
    public WeakReference<FloatWindowHandler> handlerRef;

    public FloatWindowController(FloatWindowContext floatWindow) {
        this.floatWindow = floatWindow;
        this.window = floatWindow;
        this.handlerRef = new WeakReference<>(new FloatWindowHandler(floatWindow));
    }

    /**
     * Posts the delayed repositioning message (10001) when the config asks for it.
     */
    public static void scheduleHide(FloatWindowController controller) {
        FloatWindowContext floatWindow = controller.floatWindow;
        // These two steps run before any check, so they happen even when no message is posted.
        floatWindow.hiding = false;
        floatWindow.dismiss();
        // window is set in the constructor, so in practice only touchOutside gates the post.
        if (null != controller.window && controller.floatWindow.config.touchOutside) {
            FloatWindowHandler handler = controller.handlerRef.get();
            // A collected handler is rebuilt for the same window and stored, so later calls can
            // reuse it.
            if (null == handler) {
                handler = new FloatWindowHandler(controller.window);
                controller.handlerRef = new WeakReference<>(handler);
            }

            handler.sendEmptyMessageDelayed(10001, 1000L);
        }
    }
}
