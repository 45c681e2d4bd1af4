/*
 * Places the float window according to config.gravity. It sets x and/or y in the shared layout
 * params from the display bounds, the given screen height and the anchor view's current size, adds
 * the configured offset pair, and pushes the params to the window manager.
 * TouchDragListener.onLayout posts it to the root layout, so it runs after that callback returns.
 */
package app.floating;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.widget.floating.FloatWindowContext;
import com.android.widget.floating.FloatWindowParentLayout;

public final class GravityRunnable implements Runnable {
    public final Rect bounds;
    public final View anchorView;
    public final int screenHeight;
    public final FloatWindowContext floatWindow;

    public GravityRunnable(FloatWindowContext floatWindow, Rect bounds, FloatWindowParentLayout anchorView1, int screenHeight) {
        this.floatWindow = floatWindow;
        this.bounds = bounds;
        this.anchorView = anchorView1;
        this.screenHeight = screenHeight;
    }

    @Override
    public void run() {
        FloatWindowContext.FloatWindowConfig config = floatWindow.config;
        WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
        // Gravity values are matched exactly. Combinations not listed here, such as TOP alone or
        // START|TOP, fall to default and keep the existing x and y.
        switch (config.gravity) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                // Subtraction binds tighter than the shift, so this is (right - width) / 2. For
                // example, right 1080 and width 200 give x 440, which centres the window.
                layoutParams.x = bounds.right - anchorView.getWidth() >> 1;
                break;
            case Gravity.CENTER_VERTICAL:
            case Gravity.START | Gravity.CENTER_VERTICAL:
                // Same precedence applies: a 300-pixel-high view on a 1920 screen height gives
                // (1920 - 300) >> 1 = 810.
                layoutParams.y = screenHeight - anchorView.getHeight() >> 1;
                break;
            case Gravity.CENTER:
                layoutParams.x = bounds.right - anchorView.getWidth() >> 1;
                layoutParams.y = screenHeight - anchorView.getHeight() >> 1;
                break;
            case Gravity.BOTTOM:
            case Gravity.START | Gravity.BOTTOM:
                // This puts the window's bottom edge at the screen height; for example, 1920 - 300
                // = 1620.
                layoutParams.y = screenHeight - anchorView.getHeight();
                break;
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                layoutParams.x = bounds.right - anchorView.getWidth() >> 1;
                layoutParams.y = screenHeight - anchorView.getHeight();
                break;
            case Gravity.END:
            case Gravity.END | Gravity.TOP:
                // This lines up the window's right edge with bounds.right; for example, 1080 - 200
                // = 880.
                layoutParams.x = bounds.right - anchorView.getWidth();
                break;
            case Gravity.END | Gravity.CENTER_VERTICAL:
                layoutParams.x = bounds.right - anchorView.getWidth();
                layoutParams.y = screenHeight - anchorView.getHeight() >> 1;
                break;
            case Gravity.END | Gravity.BOTTOM:
                layoutParams.x = bounds.right - anchorView.getWidth();
                layoutParams.y = screenHeight - anchorView.getHeight();
                break;
            default:
                break;
        }
        // The offsets are added on every branch, including default, after any gravity placement.
        layoutParams.x += config.offsetPair.first;
        layoutParams.y += config.offsetPair.second;
        floatWindow.windowManager.updateViewLayout(anchorView, layoutParams);
    }
}
