/*
 * Dispatches item clicks from the buy-order list by a fixed index: open the order's detail screen,
 * confirm receipt, or cancel. itemData is cast to TradeOrder in each branch, so the list must hand
 * over TradeOrder items or the click throws ClassCastException.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.View;

import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.TradeBuyOrderListFragment;

import app.model2.TradeOrder;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

public final class BuyOrderItemClickListener implements OnItemClickListener {

    public final int index;
    public final TradeBuyOrderListFragment fragment;

    public BuyOrderItemClickListener(TradeBuyOrderListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object itemData) {
        switch (index) {
            case 0:
                TradeOrder tempItem = (TradeOrder) itemData;
                // The route's extras bundle is filled before start() so the detail screen receives
                // the mode and the order data; start() runs last, after requireLogin is set.
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), OrderDetailActivity.class);
                Bundle extras = builder.extras;
                extras.putInt("order_detail_mode", 3);
                // Sixteen fields of the list item, account password included, are copied into the
                // parcelable detail body.
                extras.putParcelable("trade_order_detail_body",
                        TradeBuyOrderDetail.create(tempItem.getOrderId(), tempItem.getGameId(), tempItem.getIcon(), tempItem.getGameName(),
                                tempItem.getTitle(), tempItem.getPrice(), tempItem.getOrderNumber(),
                                tempItem.getOrderNumberNo(), tempItem.getBuyStatus(), tempItem.getNickname(),
                                tempItem.getGameServer(), tempItem.getRoleName(), tempItem.getCreateTime(),
                                tempItem.getFinishTime(), tempItem.getUsername(), tempItem.getAccountPassword()));
                builder.requireLogin = true;
                builder.start();
                break;
            case 1:
                // Index 1 confirms receipt and any other index cancels; both pass the clicked
                // position along with the item.
                TradeBuyOrderListFragment.confirmReceipt(fragment, position, (TradeOrder) itemData);
                break;
            default:
                TradeBuyOrderListFragment.cancelOrder(fragment, position, (TradeOrder) itemData);
                break;
        }
    }
}
