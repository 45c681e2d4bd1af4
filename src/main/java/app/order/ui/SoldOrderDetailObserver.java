/*
 * Passes LiveData values for a sold-order detail screen to the fragment: index 0 goes to the
 * detail state handler, any other index to the delist result handler. Both cast the value to
 * Resource, so the observed stream must carry Resource objects.
 */
package app.order.ui;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.order.TradeSoldOrderDetailFragment;

import app.resource.Resource;

public final class SoldOrderDetailObserver implements Observer {

    public final int index;
    public final TradeSoldOrderDetailFragment fragment;

    public SoldOrderDetailObserver(TradeSoldOrderDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (index) {
            case 0:
                TradeSoldOrderDetailFragment.handleDetailState(fragment, (Resource) o);
                break;
            default:
                TradeSoldOrderDetailFragment.handleDelistResult(fragment, (Resource) o);
                break;
        }
    }
}
