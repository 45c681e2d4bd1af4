/*
 * Serves a coupon list fragment as both its item-click listener and its view-state config source.
 * The clicked item's data is cast to CouponBody and passed to openCoupon. Each call to config()
 * builds the empty-state configuration anew through createEmptyState.
 */
package app.card;

import android.view.View;

import app.reload.ConfigHolder;
import app.ui.callback2.OnItemClickListener;

import com.module.platform.data.model.CouponBody;
import com.xt3011.gameapp.card.CouponListFragment;

import viewstate.host.ViewStateConfig;

public final class CouponListCallbacks implements OnItemClickListener, ConfigHolder {

    public final CouponListFragment fragment;

    public CouponListCallbacks(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        CouponListFragment.openCoupon(fragment, (CouponBody) data);
    }

    @Override
    public ViewStateConfig config() {
        return CouponListFragment.createEmptyState(fragment);
    }
}
