/*
 * Animates the float window from its current position toward, or partly past, a screen edge. Start
 * and end values come from config.animStyle and the root layout's size: style 2 animates x, style
 * 1 animates y, and any other style animates from 0 to 0. The values go to an
 * AxisAnimationListener whose axis is that same style. A still-running earlier snap, tracked in a
 * static weak reference shared by all instances, is cancelled before the new animator starts, so
 * two snaps never write positions at once.
 */
package app.floating;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import com.android.basis.helper.DensityUtil;
import com.android.widget.floating.FloatWindowContext;

public final class EdgeSnapRunnable implements Runnable{

    public final FloatWindowContext floatWindow;
    /**
     * Screen position of the window, with [0] as x and [1] as y. It is only read here.
     */
    @NonNull
    public final int[] location;
    public final boolean horizontal;
    // The handler posts a new runnable for each snap, so the running animator is kept across them;
    // held weakly, so an ended one does not keep the window.
    private static WeakReference<ValueAnimator> running = new WeakReference<>(null);

    public EdgeSnapRunnable(FloatWindowContext floatWindow, boolean horizontal, @NonNull int[] location) {
        this.floatWindow = floatWindow;
        this.horizontal = horizontal;
        this.location = location;
    }

    @Override
    public void run() {
        FloatWindowContext.FloatWindowConfig config = floatWindow.config;
        int start, end;
        if (config.animStyle == 2) {
            int w = floatWindow.parentLayout.getWidth(), offset = w / 2;
            // For style 2 the offset is half the layout width, so the window moves half its width
            // further out. For example, width 200 and x 0 gives 0 to -100, while x 500 gives 500
            // to 600.
            if (horizontal) {
                start = location[0];
                end = start <= 0 ? start - offset : start + offset;
            } else {
                // The start snaps to the left edge when x is within one layout width of it, and
                // otherwise to the decor width less the status bar height. For example, width 200,
                // realScreenW 1000 and x 700 give start 800 and end 900.
                int screenW = floatWindow.getActivity().getWindow().getDecorView().getWidth(), realScreenW = screenW - DensityUtil.getStatusBarHeight(floatWindow.getBaseContext());
                start = location[0];
                if (start <= w) {
                    start = 0;
                    end = -offset;
                } else {
                    start = realScreenW - w;
                    end = realScreenW - offset;
                }
            }
        } else if (config.animStyle == 1) {
            // For style 1, a y within one layout height of the top starts from 0 and ends at -h/2.
            // Otherwise it ends h/2 below the current y, less the status bar height when
            // horizontal. For example, h 100, y 400 and status bar 50 give 400 to 400.
            int h = floatWindow.parentLayout.getHeight(), offset = h / 2;
            start = location[1];
            end = location[1];
            if (start <= h) {
                start = 0;
            }
            if (horizontal) {
                end = end - DensityUtil.getStatusBarHeight(floatWindow.getBaseContext());
                if (location[1] > h) {
                    end = end + offset;
                } else {
                    // This branch overwrites end, so the status bar subtraction above has no
                    // effect when the window is near the top.
                    end = -offset;
                }
            } else {
                if (location[1] > h) {
                    end = end + offset;
                } else {
                    end = -offset;
                }
            }
        } else {
            start = 0;
            end = 0;
        }
        int finalAxis = config.animStyle;
        // 吸附效果，边缘回弹或移动到最近边沿
        ValueAnimator previous = running.get();
        // Cancelling stops the old animator from writing positions that would fight the new one.
        if (previous != null && previous.isRunning()) {
            previous.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        running = new WeakReference<>(animator);
        animator.addUpdateListener(new AxisAnimationListener(floatWindow, finalAxis));
        animator.start();
    }
}
