/*
 * Click handler for controls of GameTradeListFragment; the type set at construction picks the
 * action. With 0 it opens SearchTradeActivity through a bare route, and with 1 it hands the
 * fragment to the static showFilterPopup. Any other value opens GameAccountReleaseActivity with
 * requireLogin set. The routes use requireContext, so a click on a detached fragment throws
 * IllegalStateException.
 */
package app.trade.listener;

import android.view.View;

import com.xt3011.gameapp.release.GameAccountReleaseActivity;
import com.xt3011.gameapp.trade.GameTradeListFragment;
import com.xt3011.gameapp.trade.SearchTradeActivity;

import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class TradeListClickListener implements View.OnClickListener {

    /** 0 opens the search, 1 shows the filter popup, other values open the release screen. */
    public final int type;
    public final GameTradeListFragment fragment;

    public TradeListClickListener(GameTradeListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        SearchTradeActivity.class)
                        .start();
                break;
            case 1:
                GameTradeListFragment.showFilterPopup(fragment);
                break;
            default: {

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        GameAccountReleaseActivity.class);

                // Only this route sets requireLogin; the search route starts without it.
                builder.requireLogin = true;
                builder.start();
            }
            break;
        }
    }
}
