/*
 * Applies each frame of a snap animation to one coordinate of the given layout params, x when
 * horizontal and y otherwise, and relays out the view. If the update throws, for example because
 * the view is no longer added to the window manager, the animator it was given is cancelled so
 * later frames stop.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;

public final class DragAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean horizontal;
    public final WindowManager.LayoutParams params;
    public final WindowManager windowManager;
    public final View view;
    public final ValueAnimator animator;

    public DragAnimationListener(boolean horizontal, WindowManager.LayoutParams params, WindowManager windowManager, View view, ValueAnimator animator) {
        this.horizontal = horizontal;
        this.params = params;
        this.windowManager = windowManager;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            if (horizontal) {
                params.x = (int) animation.getAnimatedValue();
            } else {
                params.y = (int) animation.getAnimatedValue();
            }
            windowManager.updateViewLayout(view, params);
        } catch (Exception e) {
            // Cancelling also notifies the animator's listeners of cancel and end, which is how a
            // DragEndListener attached to it still runs.
            animator.cancel();
        }
    }
}
