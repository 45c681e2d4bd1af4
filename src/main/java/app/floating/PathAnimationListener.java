/*
 * Moves the float window along a path. Each frame takes the animator's value as a distance along
 * the measured path, reads the point at that distance into the shared position array, and writes
 * it as the layout's x and y. The window is only updated while the window manager, layout params
 * and root layout exist and the root layout is attached.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.WindowManager;

import com.android.widget.floating.FloatWindowContext;

public final class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatWindowContext floatWindow;
    public final ValueAnimator animator;
    public final PathMeasure pathMeasure;
    public final float[] position;

    public PathAnimationListener(FloatWindowContext floatWindow, ValueAnimator animator, PathMeasure pathMeasure, float[] position) {
        this.floatWindow = floatWindow;
        this.animator = animator;
        this.pathMeasure = pathMeasure;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator aniator) {
        FloatWindowContext context = floatWindow;
        //根据动画值获取坐标位置
        pathMeasure.getPosTan((float) animator.getAnimatedValue(), position, null);
        WindowManager windowManager = context.windowManager;
        if (null != windowManager) {
            WindowManager.LayoutParams layoutParams = context.layoutParams;
            if (null != layoutParams) {
                View parentLayout = context.parentLayout;
                // updateViewLayout throws for a view that is not added to a window, hence the
                // attachment check.
                if (null != parentLayout && parentLayout.isAttachedToWindow()) {
                    //设置浮动的View坐标，并刷新坐标
                    layoutParams.x = (int) position[0];
                    layoutParams.y = (int) position[1];
                    windowManager.updateViewLayout(parentLayout, layoutParams);
                }
            }
        }
    }
}
