/*
 * Moves the float window to a requested point, clamped so the anchor view's right and bottom edges
 * stay within DensityUtil's screen size. It then logs the result and relays out the root layout.
 */
package app.floating;

import android.view.WindowManager;

import com.android.basis.helper.DensityUtil;
import com.android.widget.floating.FloatWindowContext;
import logging.Logger;

public final class SetPositionRunnable implements Runnable {

    public final FloatWindowContext floatWindow;
    public final int targetX;
    public final int targetY;

    public SetPositionRunnable(FloatWindowContext floatWindow, int targetX, int targetY) {
        this.floatWindow = floatWindow;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
        FloatWindowContext.FloatWindowConfig config = floatWindow.config;
        // Only an upper bound is applied. For example, screen width 1080, anchor width 200 and
        // targetX 1000 give x 880, while a negative target passes through unchanged.
        layoutParams.x = Math.min(targetX, DensityUtil.getScreenWidth() - config.anchorView.getWidth());
        layoutParams.y = Math.min(targetY, DensityUtil.getScreenHeight() - config.anchorView.getHeight());

        // This logs at error level on every run.
        Logger.error("window x:(" + layoutParams.x + "," + layoutParams.y + ")");
        floatWindow.windowManager.updateViewLayout(floatWindow.parentLayout, layoutParams);
    }
}
