/*
 * Supplies a tab page with a fixed title and item id -1; each createFragment call returns a new
 * GameTradeListFragment.
 */
package app.trade.listener;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.trade.GameTradeListFragment;

import app.tab.TabPage;

public final class BuyAccountTab implements TabPage {

    @Override
    public final String getTitle() {
        return "买号";
    }

    @Override
    public final int getItemId() {
        return -1;
    }

    @Override
    public final Fragment createFragment() {
        return new GameTradeListFragment();
    }
}
