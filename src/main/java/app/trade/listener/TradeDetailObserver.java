/*
 * LiveData observer that forwards each emitted value, cast to Resource, to one of four static
 * handlers on GameTradeDetailFragment. Type 0 goes to handleDetailLoaded, 1 to
 * handleRecommendLoaded, 2 to handleWalletResult, and any other value to handleOrderCreated. One
 * class thus serves several streams, one instance per type.
 */
package app.trade.listener;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.trade.GameTradeDetailFragment;

import app.resource.Resource;

public final class TradeDetailObserver implements Observer<Object> {

    /** Selects which result of the detail screen this observer handles. */
    public final int type;
    public final GameTradeDetailFragment fragment;

    public TradeDetailObserver(GameTradeDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object resource) {

        // A non-null value that is not a Resource fails its cast with ClassCastException.
        switch (type) {

            case 0:
                GameTradeDetailFragment.handleDetailLoaded(fragment, (Resource) resource);
                break;
            case 1:
                GameTradeDetailFragment.handleRecommendLoaded(fragment, (Resource) resource);
                break;
            case 2:
                GameTradeDetailFragment.handleWalletResult(fragment, (Resource) resource);
                break;
            default:
                GameTradeDetailFragment.handleOrderCreated(fragment, (Resource) resource);
                break;
        }
    }
}
