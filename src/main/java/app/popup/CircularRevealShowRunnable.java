/*
 * Makes a view visible and plays a circular reveal that grows from radius zero at the view's
 * centre to the larger of its width and height over the given duration. It is skipped when the
 * view is not attached to a window.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealShowRunnable implements Runnable {

    public final long duration;
    public final View view;

    public CircularRevealShowRunnable(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        final View view = this.view;

        if (view.isAttachedToWindow()) {
            // Set visible before the animator starts so the growing circle is drawn.
            view.setVisibility(View.VISIBLE);

            int left = view.getLeft();
            int top = view.getTop();
            int right = view.getRight();
            int bottom = view.getBottom();
            // The centre is in the view's own coordinates: left 40 and right 240 give 200 / 2 =
            // 100, the same as width / 2.
            int centerCircleX = (right - left) / 2;
            int centerCircleY = (bottom - top) / 2;

            int width = view.getWidth();
            int height = view.getHeight();
            int radius = Math.max(width, height);

            Animator animator = ViewAnimationUtils.createCircularReveal(
                    this.view, centerCircleX, centerCircleY, 0f, radius
            );

            animator.setDuration(this.duration);
            animator.start();
        }
    }
}
