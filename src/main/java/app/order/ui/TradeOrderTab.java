/*
 * A fixed tab page with a constant title that creates a new TradeOrderTypeFragment on every
 * createFragment() call and reports item id -1.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.order.TradeOrderTypeFragment;

public final class TradeOrderTab implements TabPage {

    @Override
    public String getTitle() {
        return "交易订单";
    }

    @Override
    public Fragment createFragment() {
        return new TradeOrderTypeFragment();
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
