/*
 * Relays a ValueAnimator's updates to a DownloadProgressButton, choosing behaviour by mode: mode 0
 * copies the animated float into the button's animated-value fields, and any other mode eases
 * current progress toward the target. Each update ends with invalidate so the button redraws with
 * the new value.
 */
package com.android.widget.progress;

import android.animation.ValueAnimator;

public final class DownloadButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

    public final int mode;
    public final DownloadProgressButton button;

    public DownloadButtonAnimatorListener(DownloadProgressButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                button.animatedValue = (float) animation.getAnimatedValue();
                // Keeps a boxed copy of the same value that was just written to animatedValue.
                button.lastAnimatedValue = Float.valueOf(button.animatedValue);
                button.invalidate();
                break;

            default:
                // Moves the current progress towards the target by the animated fraction
                button.currentProgress = ((float) animation.getAnimatedValue()) * (button.targetProgress - button.currentProgress) + button.currentProgress;
                button.invalidate();
                break;
        }
    }


}
