/*
 * Item click handler for lists in GameTradeDetailFragment; the type set at construction fixes what
 * obj holds. With 0, obj is a list of screenshot strings and pos is the tapped index, both sent to
 * GameScreenshotPreviewActivity. With any other value, obj is a GameTradeList whose id and order
 * number open GameTradeDetailActivity. Both paths build the route from the fragment's context and
 * fill the builder's extras before start.
 */
package app.trade.listener;

import android.os.Bundle;
import android.view.View;

import com.module.platform.data.model.GameTradeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.GameScreenshotPreviewActivity;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;
import com.xt3011.gameapp.trade.GameTradeDetailFragment;

import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class TradeDetailItemClickListener implements OnItemClickListener {

    /** 0 opens the screenshot preview; any other value opens another trade's detail. */
    public final int type;
    public final GameTradeDetailFragment fragment;

    public TradeDetailItemClickListener(GameTradeDetailFragment fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onItemClick(View view, int pos, Object obj) {

        switch (type) {

            case 0: {

                final List<String> screenshot = (List<String>) obj;
                fragment.requireActivity()
                        .overridePendingTransition(R.anim.fragment_open_enter, R.anim.fragment_close_exit);

                // A null list becomes an empty ArrayList and a non-null one is copied, because
                // putStringArrayList needs an ArrayList whatever List type the caller passed.
                final ArrayList<String> screenshotList =
                        (screenshot != null) ? new ArrayList<>(screenshot) : new ArrayList<>();

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        GameScreenshotPreviewActivity.class);

                final Bundle bundle = builder.extras;
                // pos is sent unchanged as the starting index; for example, tapping the third
                // screenshot sends 2.
                bundle.putInt("game_screenshot_index", pos);
                bundle.putStringArrayList("game_screenshot_list", screenshotList);

                builder.start();
            }
            break;
            default: {

                final GameTradeList trade = (GameTradeList) obj;
                final int id = trade.getId();
                final String orderNumber = trade.getOrderNumber();

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        GameTradeDetailActivity.class);

                final Bundle bundle = builder.extras;
                // The numeric id is sent as a string under order_id; for example, id 42 becomes
                // "42".
                bundle.putString("order_id", String.valueOf(id));
                bundle.putString("ordernumber", orderNumber);

                builder.start();
            }
            break;
        }
    }
}
