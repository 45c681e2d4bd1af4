package callbacks;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.order.TradeSoldOrderListFragment;

import java.util.List;

import app.resource.Resource;

/**
 * Observer of the sold order list screen: 0 the list pages, 1 the take-off-shelf result, other
 * values the changed order lists from OrderChangeNotifier.
 */
public final class SoldOrderListObserver implements Observer<Object> {

    public final TradeSoldOrderListFragment fragment;
    public final int kind;

    public SoldOrderListObserver(TradeSoldOrderListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                TradeSoldOrderListFragment.handleListState(fragment, (Resource<?>) value);
                break;
            case 1:
                TradeSoldOrderListFragment.handleInitialLoadState(fragment, (Resource<?>) value);
                break;
            default:
                TradeSoldOrderListFragment.reloadIfStatusChanged(fragment, (List) value);
                break;
        }
    }
}
