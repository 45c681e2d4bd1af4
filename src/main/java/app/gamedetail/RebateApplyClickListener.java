/*
 * Opens the rebate application screen for one order when clicked. The order id, game id and order
 * number given at construction go into a RebateOrderList parcel with mode 3, and the route
 * requires login.
 */
package app.gamedetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.game.GameActivityDetailFragment;
import com.xt3011.gameapp.rebate.RebateApplyActivity;
import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class RebateApplyClickListener implements View.OnClickListener {
    public final GameActivityDetailFragment fragment;
    public final int orderId;
    public final int gameId;
    public final String orderNo;

    /**
     * The values are fixed at construction, so each listener always opens the same order no matter
     * when it is clicked.
     */
    public RebateApplyClickListener(GameActivityDetailFragment fragment, int orderId, int gameId, String orderNo) {
        this.fragment = fragment;
        this.orderId = orderId;
        this.gameId = gameId;
        this.orderNo = orderNo;
    }

    @Override
    public final void onClick(View view) {
        RouteHelper routeHelper = RouteHelper.getInstance();
        Context context = fragment.requireContext();
        RouteBuilder routeBuilder = routeHelper.createRoute(context, RebateApplyActivity.class);
        Bundle extras = routeBuilder.extras;
        // These are the same extras as FragmentActionRunnable kind 0, which instead sends order id
        // 0 and puts the game name in the third slot.
        extras.putInt("rebate_apply_mode", 3);
        extras.putParcelable(
                "rebate_apply_body",
                new RebateOrderList(this.orderId, this.gameId, this.orderNo)
        );
        routeBuilder.requireLogin = true;
        routeBuilder.start();
    }
}
