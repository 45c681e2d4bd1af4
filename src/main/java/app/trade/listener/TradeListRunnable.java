/*
 * Runnable that hands a list fixed at construction to GameTradeListFragment when run. Type 0 calls
 * refreshRecordListDelayed, and any other value calls updateRecordList. Only the reference is
 * stored, so changes made to that same list before run are seen.
 */
package app.trade.listener;

import com.xt3011.gameapp.trade.GameTradeListFragment;

import java.util.List;

public final class TradeListRunnable implements Runnable {

    /** 0 refreshes the record list with a delay, other values update it directly. */
    public final int type;
    public final GameTradeListFragment fragment;
    public final List apiItems;

    public TradeListRunnable(GameTradeListFragment fragment, List items, int type) {
        this.type = type;
        this.fragment = fragment;
        this.apiItems = items;
    }

    @Override
    public final void run() {

        switch (type) {
            case 0:
                GameTradeListFragment.refreshRecordListDelayed(fragment, apiItems);
                break;
            default:
                GameTradeListFragment.updateRecordList(fragment, apiItems);
                break;
        }
    }
}
