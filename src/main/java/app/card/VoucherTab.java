/*
 * Tab page titled "代金券" (vouchers). Each createFragment call returns a new CardVoucherListFragment
 * with the argument "type" set to false, the counterpart of CouponTab's true.
 */
package app.card;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.card.CardVoucherListFragment;

public class VoucherTab implements TabPage {

    @Override
    public Fragment createFragment() {
        Fragment fragment = new CardVoucherListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTitle() {
        return "代金券";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
