/*
 * Moves the float window's root layout along one axis on each animator frame. The animated int
 * goes into layoutParams.x when axis is 2 or into layoutParams.y when axis is 1, then the params
 * are pushed to the window manager. Frames are skipped while the window manager or layout params
 * are null.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.android.widget.floating.FloatWindowContext;

public final class AxisAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final FloatWindowContext floatWindow;
    public final int axis;

    public AxisAnimationListener(FloatWindowContext floatWindow, int axis) {
        this.floatWindow = floatWindow;
        this.axis = axis;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WindowManager windowManager = floatWindow.windowManager;
        if (null != windowManager) {
            WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
            if (null != layoutParams) {
                int axis = this.axis;
                if (axis == 2) {
                    // The int cast needs an int animator such as ValueAnimator.ofInt, which is
                    // what EdgeSnapRunnable builds.
                    layoutParams.x = (int) animation.getAnimatedValue();
                }
                if (axis == 1) {
                    layoutParams.y = (int) animation.getAnimatedValue();
                }
                // Any other axis value changes neither coordinate but still re-applies the current
                // params.
                windowManager.updateViewLayout(floatWindow.parentLayout, layoutParams);
            }
        }
    }
}
