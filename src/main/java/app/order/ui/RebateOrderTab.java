/*
 * A fixed tab page with a constant title that creates a new RebateOrderTypeFragment on every
 * createFragment() call and reports item id -1.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.order.RebateOrderTypeFragment;

public final class RebateOrderTab implements TabPage {

    @Override
    public String getTitle() {
        return "返利订单";
    }

    @Override
    public Fragment createFragment() {
        return new RebateOrderTypeFragment();
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
