/*
 * Bridges a ValueAnimator to the layout. Each frame's animated value must be an Integer, as
 * ValueAnimator.ofInt produces, and is passed to the kernel's moveSpinner with false.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.android.widget.refresh.SmartRefreshLayout;

/**
 * Moves the layout's spinner to each animated value.
 */
public final class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmartRefreshLayout layout;

    public OffsetUpdateListener(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.kernel.moveSpinner((Integer) animation.getAnimatedValue(), false);
    }
}
