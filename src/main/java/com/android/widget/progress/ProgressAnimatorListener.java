/*
 * Forwards each ValueAnimator update to a static handler on AnimatedRoundCornerProgressBar. The
 * mode fixed at construction picks which handler runs, so one listener class serves both the
 * progress animation and the secondary-progress animation.
 */
package com.android.widget.progress;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

    public final int mode;
    public final AnimatedRoundCornerProgressBar bar;

    public ProgressAnimatorListener(AnimatedRoundCornerProgressBar bar, int mode) {
        this.mode = mode;
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Mode 0 drives the progress, any other mode the secondary progress
        switch (this.mode) {
            case 0:
                AnimatedRoundCornerProgressBar.onProgressAnimationUpdate(bar, animation);
                break;
            default:
                AnimatedRoundCornerProgressBar.onSecondaryProgressAnimationUpdate(bar, animation);
                break;
        }
    }
}
