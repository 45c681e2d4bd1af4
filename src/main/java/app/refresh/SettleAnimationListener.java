/*
 * On animation end, clears the layout's rebound animator reference. It then either resets the
 * state to None or copies the state into the vice state.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.android.widget.refresh.SmartRefreshLayout;

/**
 * Ends a settle animation and reconciles the layout's state and vice state.
 */
public final class SettleAnimationListener extends AnimatorListenerAdapter {
    public final SmartRefreshLayout layout;

    public SettleAnimationListener(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animator whose duration was set to 0 is ignored, as the settle runnables do before
        // cancelling a rebound. A forced cancel therefore leaves the state alone.
        if ((animation != null && animation.getDuration() == 0)) {
            return;
        }

        layout.setReboundAnimator(null);
        // A spinner at 0 in a state that is neither None, opening nor dragging counts as settled
        // and goes to None. Otherwise the vice state catches up with the state.
        if (layout.getSpinner() == 0 && layout.getState() != RefreshState.None && !layout.getState().isOpening && !layout.getState().isDragging) {
            layout.notifyStateChanged(RefreshState.None);
        } else if (layout.getState() != layout.getViceState()) {
            layout.setViceState(layout.getState());
        }
    }
}
