/*
 * Routes LiveData changes for the buy-order list into one of four fragment handlers, chosen by
 * index. One class serves four observed sources, so each instance's index must match the source it
 * is attached to.
 */
package app.order.ui;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.order.TradeBuyOrderListFragment;

import app.resource.Resource;

import java.util.List;

public final class BuyOrderListObserver implements Observer {

    public final int index;
    public final TradeBuyOrderListFragment fragment;

    public BuyOrderListObserver(TradeBuyOrderListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Indexes 0 to 2 cast the value to Resource; any other index expects a List, and a
        // mismatched type throws ClassCastException.
        switch (index) {
            case 0:
                fragment.handleListState((Resource) o);
                break;
            case 1:
                fragment.handleStatusResult((Resource) o);
                break;
            case 2:
                fragment.handleMessageResult((Resource) o);
                break;
            default:
                fragment.refreshOnStatusChange((List) o);
                break;
        }
    }
}
