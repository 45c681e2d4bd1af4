/*
 * Hides the online game's web menu once its animation ends by setting the view to GONE.
 */
package app.gamedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.xt3011.gameapp.game.OnlinePlayGameActivity;

public final class HideBannerAnimatorListener extends AnimatorListenerAdapter {
    public final OnlinePlayGameActivity activity;

    public HideBannerAnimatorListener(OnlinePlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // 确保视图未被销毁
        if (OnlinePlayGameActivity.getBinding(this.activity) != null
                && OnlinePlayGameActivity.getBinding(this.activity).gameWebMenu.isAttachedToWindow()) {
            OnlinePlayGameActivity.getBinding(
                    this.activity).gameWebMenu.setVisibility(View.GONE);
        }
    }
}
