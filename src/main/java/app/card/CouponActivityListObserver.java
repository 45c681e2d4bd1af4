/*
 * Bridges LiveData updates of the coupon activity list screen to the fragment's static handlers.
 * Kind 0 sends each Resource to applyHeaderState and any other kind sends it to applyListState. A
 * value of any other type fails the cast with a ClassCastException.
 */
package app.card;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.xt3011.gameapp.card.CouponActivityListFragment;

/**
 * 活动列表界面数据回调
 */
public final class CouponActivityListObserver implements Observer {

    public final int kind;
    public final CouponActivityListFragment fragment;

    public CouponActivityListObserver(CouponActivityListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0: CouponActivityListFragment.applyHeaderState(fragment, (Resource) data);
                break;
            default: CouponActivityListFragment.applyListState(fragment, (Resource) data);
                break;
        }
    }
}
