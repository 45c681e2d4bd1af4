/*
 * Sends each row action of the sold order list to its screen or to a confirm dialog. onItemClick
 * picks the branch from kind, and each route passes the order's id in the builder's extras. The
 * default branch covers any kind but 0 and 1. Its dialog's confirm button is a second instance
 * holding the tapped row's position and order id, and that instance's onConfirm passes them, with
 * the dialog, to TradeSoldOrderListFragment.delistProduct.
 */
package callbacks;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.android.basis.alert.MsgAlertDialog;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.TradeSoldOrderListFragment;
import com.xt3011.gameapp.release.GameAccountReleaseActivity;

import app.model2.OrderDetail;
import app.model2.TradeType;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

/**
 * Row actions of the sold order list: 0 opens the order's detail, 1 edits (pending) or relists
 * (rejected) it, 2 asks before taking it off the shelf. Instances made with a position and a
 * listing id are the confirm button of that question.
 */
public final class SoldOrderActionListener implements OnItemClickListener<OrderDetail>, MsgAlertDialog.ConfirmListener {

    public final TradeSoldOrderListFragment fragment;
    public final int kind;
    public final int position;
    /**
     * Holds order.getOrderId() in a confirm instance; row listeners built with the two-argument
     * constructor leave it 0.
     */
    public final int tradeId;

    public SoldOrderActionListener(TradeSoldOrderListFragment fragment, int kind) {
        this(fragment, kind, 0, 0);
    }

    /**
     * Only the confirm button built in onItemClick calls this with a real position and id.
     */
    public SoldOrderActionListener(TradeSoldOrderListFragment fragment, int kind, int position, int tradeId) {
        this.fragment = fragment;
        this.kind = kind;
        this.position = position;
        this.tradeId = tradeId;
    }

    @Override
    public void onItemClick(View view, int position, OrderDetail order) {
        // kind is fixed per instance, so one listener object always takes the same branch for
        // every row.
        switch (kind) {
            case 0: {
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(),
                        OrderDetailActivity.class);
                builder.extras.putInt("order_detail_mode", 4);
                // The detail screen takes the order id as a String; the release screen below takes
                // it as an int.
                builder.extras.putString("trade_order_id", String.valueOf(order.getOrderId()));
                builder.requireLogin = true;
                builder.start();
                break;
            }
            case 1: {
                // The same rule as the order detail: a pending listing is edited (2), a rejected
                // one is submitted again (3).
                int actionType;
                if (order.getStatus() == TradeType.SOLD_PENDING.type) {
                    actionType = 2;
                } else if (order.getStatus() == TradeType.SOLD_REJECTED.type) {
                    actionType = 3;
                } else {
                    // A status that is neither pending nor rejected stops here with a snackbar, so
                    // the release screen never opens.
                    fragment.showSnackBar("订单状态异常~");
                    return;
                }
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(),
                        GameAccountReleaseActivity.class);
                Bundle extras = builder.extras;
                extras.putInt("game_release_action_type", actionType);
                extras.putInt("release_oder_id", order.getOrderId());
                builder.requireLogin = true;
                builder.start();
                break;
            }
            default: {
                MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(fragment.getChildFragmentManager());
                builder.setTitle("提示");
                builder.setContent("您确认要下架当前商品吗？");
                builder.args.putInt(MsgAlertDialog.Builder.CONTENT_GRAVITY, Gravity.CENTER);
                builder.setCancel("取消", null);
                // The position and order id are taken now, from the row tapped, so the confirm
                // button acts on that row.
                builder.setConfirm("确认", new SoldOrderActionListener(fragment, 3, position, order.getOrderId()));
                builder.show();
                break;
            }
        }
    }

    @Override
    public void onConfirm(MsgAlertDialog dialog) {
        // position and tradeId are the values stored when the question was shown.
        TradeSoldOrderListFragment.delistProduct(fragment, position, tradeId, dialog);
    }
}
