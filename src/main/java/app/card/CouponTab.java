/*
 * Tab page titled "优惠券" (coupons). Each createFragment call returns a new CardVoucherListFragment
 * with the boolean argument "type" set to true; VoucherTab does the same with false.
 */
package app.card;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.card.CardVoucherListFragment;

public class CouponTab implements TabPage {

    @Override
    public Fragment createFragment() {
        Fragment fragment = new CardVoucherListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTitle() {
        return "优惠券";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
