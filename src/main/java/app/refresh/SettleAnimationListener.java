package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.android.widget.refresh.SmartRefreshLayout;

/**
 * Ends a settle animation and reconciles the two state fields B0 and C0.
 */
public final class SettleAnimationListener extends AnimatorListenerAdapter {
    public final SmartRefreshLayout layout;

    public SettleAnimationListener(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animators stopped by setting duration 0 and then cancelling, as the settle runnables do,
        // skip the reset below.
        if ((animation != null && animation.getDuration() == 0)) {
            return;
        }

        layout.K0 = null;
        if (layout.b == 0 && layout.B0 != RefreshState.None && !layout.B0.isOpening && !layout.B0.isDragging) {
            layout.p(RefreshState.None);
        } else if (layout.B0 != layout.C0) {
            layout.setViceState(layout.B0);
        }
    }
}
