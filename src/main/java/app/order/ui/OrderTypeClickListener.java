/*
 * Forwards a click on one of the trade order type fragment's two tabs to the matching static
 * selector. Index 0 selects the first tab and any other index the second; both receive the two
 * stored ints, the clicked view and the fragment.
 */
package app.order.ui;

import android.view.View;

import com.xt3011.gameapp.order.TradeOrderTypeFragment;

public final class OrderTypeClickListener implements View.OnClickListener {

    public final int first;
    public final int index;
    public final int second;
    public final TradeOrderTypeFragment fragment;

    /**
     * Index is the last constructor argument, after first and second, although it is declared
     * between them.
     */
    public OrderTypeClickListener(TradeOrderTypeFragment fragment, int first, int second, int index) {
        this.index = index;
        this.fragment = fragment;
        this.first=first;
        this.second=second;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                TradeOrderTypeFragment.selectFirstTab(first, second, v, this.fragment);
                break;
            default:
                TradeOrderTypeFragment.selectSecondTab(first, second, v, this.fragment);
                break;
        }
    }
}
