/*
 * Hides a view with a circular reveal that shrinks around the view's centre from a radius equal to
 * its larger side down to zero. Once the animator ends, it runs the given listener. When the view
 * is not attached to a window, nothing is animated and the listener is not run.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.android.widget.popup.QuickPopup;

public final class CircularRevealHideRunnable implements Runnable {

    public final View view;
    public final long duration;
    public final Runnable listener;
    public final QuickPopup popup;

    public CircularRevealHideRunnable(QuickPopup quickPopup, View view, long duration, PopupDismissRunnable listener) {
        this.popup = quickPopup;
        this.view = view;
        this.duration = duration;
        this.listener = listener;
    }

    @Override
    public final void run() {
        View view = this.view;

        if (view.isAttachedToWindow()) {
            int centerCircleX = view.getWidth() / 2;
            int centerCircleY = view.getHeight() / 2;

            int width = view.getWidth();
            int height = view.getHeight();
            // The larger side is used so the starting circle covers the whole view: for 300 by 200
            // the radius is 300, well beyond the 180 or so to each corner from the centre.
            int radius = Math.max(width, height);

            Animator animator = ViewAnimationUtils.createCircularReveal(
                    view, centerCircleX, centerCircleY, radius, 0f
            );

            animator.setDuration(this.duration);
            animator.start();

            // Added after start, but the end callback still reaches it because the animator
            // finishes later.
            RunnableAnimatorListener listener = new RunnableAnimatorListener(this.listener);
            animator.addListener(listener);
        }
    }
}
