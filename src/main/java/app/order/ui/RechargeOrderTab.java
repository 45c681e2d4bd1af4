/*
 * A fixed tab page with a constant title; each createFragment() call asks
 * RechargeOrderListFragment.getDefault() for its page, and the item id is -1.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.order.RechargeOrderListFragment;

public final class RechargeOrderTab implements TabPage {

    @Override
    public String getTitle() {
        return "充值订单";
    }

    @Override
    public Fragment createFragment() {
        return RechargeOrderListFragment.getDefault();
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
