/*
 * Cross-fades the two dot paints of a DownloadProgressButton from an integer animated value. The
 * second dot fades in over 0–83, holds, and fades out over 1000–1083. The first dot fades in over
 * 160–243, holds, and fades out over 1160–1243. Values outside every range, such as negatives or
 * anything above 1243, leave both alphas at 255.
 */
package com.android.widget.progress;

import android.animation.ValueAnimator;

public final class DownloadButtonColorListener implements ValueAnimator.AnimatorUpdateListener{

    public final ValueAnimator animator;
    public final DownloadProgressButton button;

    public DownloadButtonColorListener(DownloadProgressButton button, ValueAnimator animator) {
        this.button = button;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int firstAlpha = 255;
        int secondAlpha = 255;
        // Reads the value from the animator given at construction, not from the callback argument.
        int query = (int) this.animator.getAnimatedValue();
        // Each paint fades in and out over its own range of the animated value
        if (query >= 0 && query <= 160) {
            firstAlpha = 0;
        } else if (160 < query && query <= 243) {
            firstAlpha = (int) (((double) (query - 160)) * (255.0d / ((double) (243 - 160))));
        } else if (243 < query && query <= 1160) {
            firstAlpha = 255;
        } else if (1160 < query && query <= 1243) {
            // Example: query 1200 gives (1200 - 1243) * (-255 / 83) ≈ 132, falling to 0 at 1243.
            firstAlpha = (int) (((double) (query - 1243)) * (-255.0d / ((double) (1243 - 1160))));
        }
        if (query >= 0 && query <= 83) {
            secondAlpha = (int) (((double) query) * (255.0d / ((double) (83 - 0))));
        } else if (83 < query && query <= 1000) {
            secondAlpha = 255;
        } else if (1000 < query && query <= 1083) {
            secondAlpha = (int) (((double) (query - 1083)) * (-255.0d / ((double) (1083 - 1000))));
        } else if (1083 < query && query <= 1243) {
            secondAlpha = 0;
        }
        button.firstDotPaint.setColor(button.dotColor);
        button.secondDotPaint.setColor(button.dotColor);
        button.firstDotPaint.setAlpha(firstAlpha);
        button.secondDotPaint.setAlpha(secondAlpha);
    }

}
