/*
 * Serves GameTradeListFragment both as a list item click handler and as a DismissCallback. With
 * type 0, obj is a GameTradeNotice and only its id goes to GameTradeDetailActivity. With 1, obj is
 * a GameTradeList and both its id and order number go. Any other value passes obj as a DiffItem to
 * onTypeSelected.
 */
package app.trade.listener;

import android.os.Bundle;
import android.view.View;

import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;
import com.xt3011.gameapp.trade.GameTradeListFragment;

import app.dismiss.DismissCallback;
import app.popup.DiffItem;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

public final class TradeListItemClickListener implements OnItemClickListener, DismissCallback {

    /** 0 handles a notice item, 1 a trade item, other values a filter type item. */
    public final int type;
    public final GameTradeListFragment fragment;

    public TradeListItemClickListener(GameTradeListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int pos, Object obj) {

        switch (type) {

            case 0: {
                final GameTradeNotice notice = (GameTradeNotice) obj;

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        GameTradeDetailActivity.class);

                final int id = notice.getId();
                // Only order_id is sent here, while the trade item case below also sends
                // ordernumber; the id is stringified, so 7 becomes "7".
                builder.extras.putString("order_id", String.valueOf(id));
                builder.start();
            }
            break;
            case 1: {
                final GameTradeList trade = (GameTradeList) obj;

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        GameTradeDetailActivity.class);

                final int id = trade.getId();
                final Bundle bundle = builder.extras;
                // This uses the same order_id key as the notice case, so both item kinds open the
                // same detail screen.
                bundle.putString("order_id", String.valueOf(id));
                bundle.putString("ordernumber", trade.getOrderNumber());
                builder.start();
            }
            break;
            default:
                // The cast assumes the filter list hands over DiffItem objects; any other non-null
                // type throws ClassCastException.
                GameTradeListFragment.onTypeSelected(fragment, (DiffItem) obj);
                break;
        }
    }

    /**
     * Ignores type, so resetArrowRotation runs on dismiss whatever type the listener was built
     * with.
     */
    @Override
    public final void onDismiss() {
        GameTradeListFragment.resetArrowRotation(fragment);
    }
}
