/*
 * A tab page for one trade status, whose text becomes the title; the buying flag decides whether
 * the page shows the buy-order list or the sold-order list.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.order.TradeBuyOrderListFragment;
import com.xt3011.gameapp.order.TradeSoldOrderListFragment;

import app.model2.TradeType;
import app.tab.TabPage;

public final class OrderListTab implements TabPage {
    public final TradeType status;
    public final boolean buying;

    public OrderListTab(TradeType status, boolean buying) {
        this.status = status;
        this.buying = buying;
    }

    @Override
    public String getTitle() {
        return status.text;
    }

    @Override
    public Fragment createFragment() {
        // Both branches receive the same status, so one TradeType value can back a buy tab and a
        // sold tab.
        return buying
                ? TradeBuyOrderListFragment.getDefault(status)
                : TradeSoldOrderListFragment.getDefault(status);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
