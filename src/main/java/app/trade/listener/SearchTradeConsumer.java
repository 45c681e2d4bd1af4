/*
 * One Consumer class handles two kinds of callbacks from SearchTradeActivity, told apart by the
 * type fixed at construction. With type 0 the accepted value is a Fragment. With any other type it
 * is the search String, which is passed to the activity's static updateClearButton.
 */
package app.trade.listener;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.trade.SearchTradeActivity;
import com.xt3011.gameapp.trade.SearchTradeFragment;

public final class SearchTradeConsumer implements Consumer {

    /** 0 reacts to a fragment change, other values to a changed search text. */
    public final int type;
    public final SearchTradeActivity activity;

    public SearchTradeConsumer(SearchTradeActivity activity, int type) {

        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object fragment) {
        switch (type) {

            case 0: {

                final Fragment current = (Fragment) fragment;
                if (current instanceof SearchTradeFragment) {
                    activity.searchFragment.refreshSearchKeyList();
                    // pendingResult is cleared when the search fragment is current and set for any
                    // other fragment, null included, because instanceof is false for null.
                    activity.pendingResult = false;
                } else {
                    activity.pendingResult = true;
                }

            }
            break;
            default: {
                final String search = (String) fragment;
                SearchTradeActivity.updateClearButton(activity, search);
            }
            break;
        }
    }
}
