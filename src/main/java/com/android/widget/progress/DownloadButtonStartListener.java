/*
 * Sets the alpha of both dot paints of a DownloadProgressButton to 0 when an animation starts, so
 * the dots begin hidden before any fade-in updates arrive.
 */
package com.android.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DownloadButtonStartListener extends AnimatorListenerAdapter {

    public final DownloadProgressButton button;

    public DownloadButtonStartListener(DownloadProgressButton button) {
        super();
        this.button = button;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        button.firstDotPaint.setAlpha(0);
        button.secondDotPaint.setAlpha(0);
    }
}
