/*
 * Forwards values delivered to an androidx Consumer into static helpers of the coupon activity
 * list fragment, choosing the helper by kind. Kind 0 casts the value to Account for
 * onAccountChanged, and any other kind casts it to Pair for applyBackgroundColor, so the kind must
 * match the source.
 */
package app.card;

import android.util.Pair;

import androidx.core.util.Consumer;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.card.CouponActivityListFragment;

public final class CouponActivityListConsumer implements Consumer {

    public final int kind;
    public final CouponActivityListFragment fragment;

    public CouponActivityListConsumer(CouponActivityListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object data) {
        switch (kind) {
            case 0: CouponActivityListFragment.onAccountChanged(fragment, (Account) data);
                break;
            default: CouponActivityListFragment.applyBackgroundColor(fragment, (Pair) data);
                break;
        }
    }
}
