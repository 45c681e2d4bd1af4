/*
 * Captures one Resource when built and, when run() is called, passes it to a static handler of the
 * coupon activity list fragment: kind 0 goes to applyCouponState and any other kind goes to
 * showErrorState.
 */
package app.card;

import app.resource.Resource;

import com.xt3011.gameapp.card.CouponActivityListFragment;

public final class CouponActivityRunnable implements Runnable {

    public final int kind;
    public final Resource data;
    public final CouponActivityListFragment fragment;

    public CouponActivityRunnable(CouponActivityListFragment fragment, Resource data, int kind) {

        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: CouponActivityListFragment.applyCouponState(fragment, data);
                break;
            default: CouponActivityListFragment.showErrorState(fragment, data);
                break;
        }
    }
}
