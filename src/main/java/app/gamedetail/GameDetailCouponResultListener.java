/*
 * Serves the coupon fragment in two roles. A tap on a coupon row opens that coupon's detail, and a
 * fragment result updates a coupon's state from the returned bundle.
 */
package app.gamedetail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import app.ui.callback2.OnItemClickListener;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.game.GameDetailCouponFragment;

public final class GameDetailCouponResultListener implements FragmentResultListener, OnItemClickListener {
    public final GameDetailCouponFragment fragment;

    public GameDetailCouponResultListener(GameDetailCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position, Object model) {
        GameDetailCouponFragment.openCouponDetail(this.fragment, (GameCouponList) model);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        GameDetailCouponFragment fragment = this.fragment;
        fragment.getClass();
        // The request key is ignored. coupon_body is read as an int that defaults to 0, and the
        // flag is true only when coupon_body_code equals 10004, so a missing code reads as 0 and
        // gives false.
        fragment.updateCouponState(
                                bundle.getInt(
                                        "coupon_body", 0), bundle.getInt(
                                        "coupon_body_code", 0
                                ) == 10004);
    }
}
