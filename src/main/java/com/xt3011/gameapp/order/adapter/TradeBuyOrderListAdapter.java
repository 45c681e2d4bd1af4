/*
 * Shows a list of buy-side trade orders, one row per TradeOrder, and sets each row's status label,
 * time line and two buttons from the order's buy status. createBinding attaches the click
 * listeners once per inflated row. onBindItem puts the order into the binding and calls
 * bindStatus, and onViewAttachedToWindow calls bindStatus again from the order the binding already
 * holds. bindStatus is static, so a row of this layout can be styled the same way without an
 * adapter instance.
 */
package com.xt3011.gameapp.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;

import app.ui.callback2.OnItemClickListener;
import inflater.BindingInflater;
import app.model2.TradeOrder;
import app.model2.TradeType;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;

import app.trade.click.BuyOrderClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderBinding;

public class TradeBuyOrderListAdapter extends QuickListAdapter<TradeOrder, ItemTradeBuyOrderBinding> {
    public OnItemClickListener<TradeOrder> payListener;
    public OnItemClickListener<TradeOrder> cancelListener;

    public TradeBuyOrderListAdapter() {
        // TradeOrder.DIFF_CALLBACK decides whether rows keep their identity and whether they are
        // rebound when a new list is submitted.
        super(TradeOrder.DIFF_CALLBACK);
    }

    /**
     * Every position returns the layout resource id as its view type, and createBinding passes
     * that value to the inflater, so the view type also names the layout to inflate.
     */
    @Override public final int getItemViewType(int index) {
        return R.layout.item_trade_buy_order;
    }

    @Override public final ItemTradeBuyOrderBinding createBinding(
            int viewType, ViewGroup parent) {
        // Click handlers are attached once per binding, not per bind. They read binding.buyOrder
        // and the row's current position when clicked, so a recycled or moved row reports the
        // order it currently shows.
        final ItemTradeBuyOrderBinding binding = BindingInflater.inflate(viewType, parent);
        ViewHelper.setDebouncedClickListener(new BuyOrderClickListener(this, binding, 0), binding.actionButton);
        ViewHelper.setDebouncedClickListener(new BuyOrderClickListener(this, binding, 1), binding.secondaryButton);

        return binding;
    }

    @Override public final void onBindItem(@NonNull ItemTradeBuyOrderBinding binding, int position, @NonNull TradeOrder model) {
        // The order is stored in the binding on every bind, because the click handlers and
        // onViewAttachedToWindow read binding.buyOrder later rather than the model passed here.
        binding.setBuyOrder(model);
        bindStatus(binding, model);
        binding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
    }

    @Override public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        final ItemTradeBuyOrderBinding binding = ((ItemTradeBuyOrderBinding)holder.binding);
        // Status visibility is applied again from the bound order each time the row is attached.
        // RecyclerView binds a holder before attaching it, so buyOrder is set here.
        bindStatus(binding, binding.buyOrder);
    }

    /** 绑定状态显示
     * @param binding 绑定
     * @param order 订单
     */
    public static void bindStatus(
            @NonNull ItemTradeBuyOrderBinding binding,
            @NonNull TradeOrder order) {
        // The visibility changes go into a ConstraintSet cloned from the row's current constraints
        // and are written back by the single applyTo at the end, so each branch changes only the
        // four views it names.
        final ConstraintSet set = new ConstraintSet();
        set.clone(binding.root);
        final TextView statusLabel = binding.statusText;
        final MaterialTextView timeLabel = binding.timeText;
        final View bottomLine = binding.divider;
        final View cancelView = binding.actionButton;
        final View payView = binding.secondaryButton;

        // The raw buy status is mapped to a TradeType, and any result other than the four buy
        // cases below falls to default.
        switch (TradeType.findBuyStatusByStatus(order.getBuyStatus())) {
            case BUY_UNPAID:{
                statusLabel.setText("待支付");
                statusLabel.setTextColor(Color.parseColor("#F67940"));
                set.setVisibility(bottomLine.getId(), View.VISIBLE);
                set.setVisibility(cancelView.getId(), View.VISIBLE);
                set.setVisibility(payView.getId(), View.VISIBLE);
                // Unpaid orders show both buttons instead of a time line, so the time text is
                // removed from the layout and its text is left as it was.
                set.setVisibility(timeLabel.getId(), View.GONE);
                break;
            }

            case BUY_COMPLETED:{
                statusLabel.setText("已完成");
                statusLabel.setTextColor(Color.parseColor("#00A442"));
                set.setVisibility(bottomLine.getId(), View.VISIBLE);
                // The buttons become INVISIBLE rather than GONE, so they keep their place in the
                // layout; only the default case removes them.
                set.setVisibility(cancelView.getId(), View.INVISIBLE);
                set.setVisibility(payView.getId(), View.INVISIBLE);

                set.setVisibility(timeLabel.getId(), View.VISIBLE);
                timeLabel.setText(String.format("完成时间：%s", order.getFinishTime()));
                break;
            }

            case BUY_CANCELED: {
                statusLabel.setText("已取消");
                statusLabel.setTextColor(Color.parseColor("#8A8A8A"));
                set.setVisibility(bottomLine.getId(), View.VISIBLE);
                set.setVisibility(cancelView.getId(), View.INVISIBLE);
                set.setVisibility(payView.getId(), View.INVISIBLE);
                set.setVisibility(timeLabel.getId(), View.VISIBLE);

                // A blank selTime or the string "0" shows the payment-timeout text "支付超时：订单关闭" and
                // stops there; any other value is printed after the "关闭时间：" label.
                if (TextHelper.isBlank(order.getSelTime()) || order.getSelTime().equals("0")) {
                    timeLabel.setText("支付超时：订单关闭");
                    break;
                }
                timeLabel.setText(String.format("关闭时间：%s", order.getSelTime()));
                break;
            }

            case BUY_REFUND:{
                statusLabel.setText("已退款");
                statusLabel.setTextColor(Color.parseColor("#00A442"));
                set.setVisibility(bottomLine.getId(), View.VISIBLE);
                set.setVisibility(cancelView.getId(), View.INVISIBLE);
                set.setVisibility(payView.getId(), View.INVISIBLE);
                set.setVisibility(timeLabel.getId(), View.VISIBLE);
                // Refunds show the finish time under the same label as completed orders.
                timeLabel.setText(String.format("完成时间：%s", order.getFinishTime()));
                break;
            }

            // An unrecognised status hides the line, both buttons and the time. The status text
            // is cleared.
            default:
                statusLabel.setText("");
                set.setVisibility(bottomLine.getId(), View.GONE);
                set.setVisibility(cancelView.getId(), View.GONE);
                set.setVisibility(payView.getId(), View.GONE);
                set.setVisibility(timeLabel.getId(), View.GONE);
                break;
        }
        set.applyTo(binding.root);
    }
}
