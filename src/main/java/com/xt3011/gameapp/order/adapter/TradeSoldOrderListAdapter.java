/*
 * Shows a list of sold trade orders, one OrderDetail per row, and lays out each row according to
 * the order's status. createBinding inflates a row once per view holder and gives the shelves and
 * modify buttons debounced SoldOrderClickListener instances that share this adapter and the row
 * binding. onBindItem stores the order in the binding, tags each button with the row position and
 * calls updateStatusView. onViewAttachedToWindow calls it again with the order already stored in
 * the binding. updateStatusView sets the status label directly and changes visibility and
 * constraints through a ConstraintSet that it applies to the row's container.
 */
package com.xt3011.gameapp.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import binding.BindingInflater;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderBinding;

import app.ui.callback2.OnItemClickListener;
import app.trade.click.SoldOrderClickListener;
import app.model2.OrderDetail;
import app.model2.TradeType;

public class TradeSoldOrderListAdapter extends QuickListAdapter {

    /**
     * Public hooks for the modify and shelves actions; this class never reads or sets them itself,
     * though it hands itself to every SoldOrderClickListener it creates.
     */
    public OnItemClickListener<OrderDetail> modifyCallback;
    public OnItemClickListener<OrderDetail> shelvesCallback;

    public TradeSoldOrderListAdapter() {
        // The base list adapter gets OrderDetail.DIFF_CALLBACK to compare items when a new list
        // arrives.
        super(OrderDetail.DIFF_CALLBACK);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // Runs once per new view holder, so the listeners set here stay with the row through
        // recycling and are not recreated on each bind.
        final ItemTradeSoldOrderBinding binding = (ItemTradeSoldOrderBinding) BindingInflater.inflate(
                R.layout.item_trade_sold_order, parent);

        // Both buttons use the same listener type; only the last argument, 0 here and 1 for the
        // modify button, tells them apart.
        ViewHelper.setDebouncedClickListener(
                new SoldOrderClickListener(this, binding, 0),
                binding.shelvesButton);

        ViewHelper.setDebouncedClickListener(
                new SoldOrderClickListener(this, binding, 1),
                binding.modifyButton);
        return binding;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        // binding.mOrder is the order that onBindItem stored through setOrder, so an attached row
        // redraws its status layout from the item it was last bound to.
        final ItemTradeSoldOrderBinding binding = (ItemTradeSoldOrderBinding) holder.binding;
        updateStatusView(binding, binding.mOrder);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemTradeSoldOrderBinding soldOrderBinding = (ItemTradeSoldOrderBinding) binding;
        OrderDetail orderDetail = (OrderDetail) item;
        soldOrderBinding.setOrder(orderDetail);
        updateStatusView(soldOrderBinding, orderDetail);
        // The rounded image shape is set again on every bind rather than once in createBinding.
        soldOrderBinding.image.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        // Each button keeps its bind-time position under its own tag id, refreshed on every bind
        // because holders are reused for other rows.
        soldOrderBinding.shelvesButton.setTag(R.id.trade_order_list_shelves, position);
        soldOrderBinding.modifyButton.setTag(R.id.trade_order_list_modify, position);
    }

    public static void updateStatusView(@NonNull ItemTradeSoldOrderBinding binding,
                                        @NonNull OrderDetail item) {
        // Cloning copies the container's current constraints, so a change left by an earlier
        // status on a recycled row carries over unless a case resets it, as SOLD_PENDING does for
        // the shelves button.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.container);

        TradeType tradeType = TradeType.findSoldStatusByStatus(item.getStatus());
        View modifyButton = binding.modifyButton;
        View divider = binding.divider;
        View shelvesButton = binding.shelvesButton;
        MaterialTextView spaceText = binding.spaceText;
        TextView timeText = binding.timeText;
        // Each case sets the label text and colour, then decides the divider, both buttons and
        // spaceText; INVISIBLE keeps a button's space in the layout while GONE removes it.
        switch (tradeType) {
            case SOLD_PENDING: {  //待审核
                timeText.setText("待审核");
                timeText.setTextColor(Color.parseColor("#F67940"));

                set.setVisibility(divider.getId(), View.VISIBLE);
                set.setVisibility(shelvesButton.getId(), View.VISIBLE);
                set.setVisibility(modifyButton.getId(), View.VISIBLE);
                set.setVisibility(spaceText.getId(), View.GONE);
                // The shelves button goes back before the modify button, where SOLD_OFFER moved it off.
                set.connect(shelvesButton.getId(), ConstraintSet.END, modifyButton.getId(), ConstraintSet.START);
                break;
            }
            case SOLD_REJECTED: {  //已驳回
                timeText.setText("已驳回");
                timeText.setTextColor(Color.parseColor("#8A8A8A"));

                set.setVisibility(divider.getId(), View.VISIBLE);
                // INVISIBLE keeps the buttons' space, so the row keeps its height while spaceText
                // shows the rejection time from getDealTime.
                set.setVisibility(shelvesButton.getId(), View.INVISIBLE);
                set.setVisibility(modifyButton.getId(), View.INVISIBLE);

                //显示状态区域栏
                set.setVisibility(spaceText.getId(), View.VISIBLE);
                spaceText.setText(String.format("驳回时间：%s", item.getDealTime()));
                break;
            }
            case SOLD_UNPAID: {    //待付款
                timeText.setText("待付款");
                timeText.setTextColor(Color.parseColor("#F67940"));

                //隐藏底部按钮栏
                set.setVisibility(divider.getId(), View.VISIBLE);
                // With both buttons and spaceText GONE, only the divider is left of the bottom
                // area.
                set.setVisibility(shelvesButton.getId(), View.GONE);
                set.setVisibility(modifyButton.getId(), View.GONE);
                set.setVisibility(spaceText.getId(), View.GONE);
                break;
            }
            case SOLD_OFFER: {     //出售中
                timeText.setText("出售中");
                timeText.setTextColor(Color.parseColor("#F67940"));

                set.setVisibility(divider.getId(), View.VISIBLE);
                set.setVisibility(shelvesButton.getId(), View.VISIBLE);

                //隐藏编辑按钮
                set.setVisibility(modifyButton.getId(), View.GONE);
                set.setVisibility(spaceText.getId(), View.GONE);

                //由于编辑按钮隐藏，这里重新约束下架按钮的位置
                set.connect(shelvesButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                // Top and bottom are tied to the divider and the parent, so the button keeps its
                // vertical place once the modify button is gone.
                set.connect(shelvesButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.connect(shelvesButton.getId(), ConstraintSet.TOP, divider.getId(), ConstraintSet.BOTTOM);
                break;
            }
            case SOLD_SHELVES: {  //已下架
                timeText.setText("已下架");
                timeText.setTextColor(Color.parseColor("#8A8A8A"));

                set.setVisibility(divider.getId(), View.VISIBLE);
                set.setVisibility(shelvesButton.getId(), View.INVISIBLE);
                set.setVisibility(modifyButton.getId(), View.INVISIBLE);

                set.setVisibility(spaceText.getId(), View.VISIBLE);
                // Shelved rows show getDownTime where rejected rows show getDealTime.
                spaceText.setText(String.format("下架时间：%s", item.getDownTime()));
                break;
            }
            case SOLD_PROTECTION: {     //保护期
                timeText.setText("保护期");
                timeText.setTextColor(Color.parseColor("#F7844A"));

                set.setVisibility(divider.getId(), View.VISIBLE);
                set.setVisibility(shelvesButton.getId(), View.INVISIBLE);
                set.setVisibility(modifyButton.getId(), View.INVISIBLE);

                set.setVisibility(spaceText.getId(), View.VISIBLE);
                // Protection and sold-out rows both show getFinishTime and differ only in label
                // and colour.
                spaceText.setText(String.format("完成时间：%s", item.getFinishTime()));
                break;
            }
            case SOLD_OUT: {    //已售出
                timeText.setText("已售出");
                timeText.setTextColor(Color.parseColor("#00A442"));
                set.setVisibility(divider.getId(), View.VISIBLE);
                set.setVisibility(shelvesButton.getId(), View.INVISIBLE);
                set.setVisibility(modifyButton.getId(), View.INVISIBLE);

                set.setVisibility(spaceText.getId(), View.VISIBLE);
                spaceText.setText(String.format("完成时间：%s", item.getFinishTime()));
                break;
            }
            // Unknown statuses collapse the whole bottom area. The status text is cleared.
            default: {
                timeText.setText("");
                set.setVisibility(divider.getId(), View.GONE);
                set.setVisibility(shelvesButton.getId(), View.GONE);
                set.setVisibility(modifyButton.getId(), View.GONE);
                set.setVisibility(spaceText.getId(), View.GONE);
                break;
            }
        }
        // Only here do the visibility and constraint changes reach the views; the label text and
        // colour were already set directly above.
        set.applyTo(binding.container);
    }
}
