/*
 * LiveData observer that forwards each value to one of three static handlers on
 * GameTradeListFragment, picked by the type set at construction. Type 0 casts it to a raw List for
 * onTradeTypesReceived, type 1 to Resource for handleNoticeState, and any other value to Resource
 * for handleTradeListState.
 */
package app.trade.listener;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.trade.GameTradeListFragment;

import java.util.List;

import app.resource.Resource;

public final class TradeListObserver implements Observer<Object> {

    /** 0 receives the trade types, 1 the notice state, other values the trade list state. */
    public final int type;
    public final GameTradeListFragment fragment;

    public TradeListObserver(GameTradeListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (type) {

            case 0:
                GameTradeListFragment.onTradeTypesReceived(fragment, (List) obj);
                break;
            case 1:
                GameTradeListFragment.handleNoticeState(fragment, (Resource) obj);
                break;
            default:
                GameTradeListFragment.handleTradeListState(fragment, (Resource) obj);
                break;
        }
    }
}
