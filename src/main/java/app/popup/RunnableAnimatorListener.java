/*
 * Adapts a Runnable into an animator listener that runs it when the animation ends, which also
 * happens after a cancel. The runnable must be non-null.
 */
package app.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableAnimatorListener extends AnimatorListenerAdapter {

    public final Runnable runnable;

    public RunnableAnimatorListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.runnable.run();
    }
}
