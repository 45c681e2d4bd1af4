package page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.order.TradeOrderSecondaryFragment;

import app.tab.TabPage;

/**
 * A page of the trade orders screen: 4 holds the bought orders, 5 the sold ones, each as a
 * TradeOrderSecondaryFragment with its status tabs.
 */
public final class OrderTabPage implements TabPage {

    public final int type;

    public OrderTabPage(int type) {
        this.type = type;
    }

    @Override
    public Fragment createFragment() {
        TradeOrderSecondaryFragment fragment = new TradeOrderSecondaryFragment();
        Bundle args = new Bundle();
        args.putBoolean("trade_record_type", type == 4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return type == 4 ? "购买的" : "销售的";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
