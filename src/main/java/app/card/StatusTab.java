/*
 * One tab of the card and voucher list, titled with its VoucherStatus text. Each createFragment
 * call builds a coupon list or a voucher list for the status index and registers the enclosing
 * CardVoucherListFragment as that list's refresh-count callback.
 */
package app.card;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.card.CardVoucherListFragment;
import com.xt3011.gameapp.card.CouponListFragment;
import com.xt3011.gameapp.card.VoucherListFragment;

public final class StatusTab implements TabPage {

    public final VoucherStatus status;
    public final CardVoucherListFragment fragment;
    public final boolean coupon;

    public StatusTab(CardVoucherListFragment fragment, VoucherStatus status, boolean coupon) {
        this.fragment = fragment;
        this.status = status;
        this.coupon = coupon;
    }

    @Override
    public Fragment createFragment() {
        // The coupon flag is fixed at construction, so every fragment this tab creates is of the
        // same kind.
        if (coupon)
            return CouponListFragment.getDefault(status.index).setOnRefreshCountCallbacks(fragment);
        else
            return VoucherListFragment.getDefault(status.index).setOnRefreshCountCallbacks(fragment);
    }

    @Override
    public String getTitle() {
        return status.text;
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
