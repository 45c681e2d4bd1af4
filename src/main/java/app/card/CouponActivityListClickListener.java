/*
 * Routes a click on the coupon activity list screen by kind: 0 finishes the host activity, and any
 * other value calls the fragment's openStrategy helper.
 */
package app.card;

import android.view.View;

import com.xt3011.gameapp.card.CouponActivityListFragment;

public final class CouponActivityListClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; only 0 is handled specially.
     */
    public final int kind;

    public final CouponActivityListFragment fragment;

    public CouponActivityListClickListener(CouponActivityListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: fragment.requireActivity().finish();
                break;
            default: CouponActivityListFragment.openStrategy(fragment);
                break;
        }
    }
}
