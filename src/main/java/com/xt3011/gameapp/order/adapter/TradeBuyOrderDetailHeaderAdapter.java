/*
 * Binds the header of a bought-trade order detail. It draws a top-rounded background tinted with
 * the window background colour and sets a status icon and tip from the buy status. It then shows
 * either a five-minute payment countdown or a completed or canceled message. The countdown is a
 * LifecycleCountDownTimer built with the public lifecycleOwner. Its tick and finish callbacks
 * report to the shared OrderChangeNotifier with the order's id and number. After each bind, a
 * UiTaskRunnable with code 8 is posted on the root view with a 100 ms delay.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.download2.DispatchRunnable;
import app.download2.UiTaskRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.countdown.LifecycleCountDownTimer;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailHeaderBinding;

import notifier.CountdownTickCallback;
import app.order.OrderChangeNotifier;

import java.util.Date;

import app.model2.TradeType;

public class TradeBuyOrderDetailHeaderAdapter extends QuickListAdapter {

    /**
     * Read each time an unpaid order is bound and passed as is to the countdown timer.
     */
    public LifecycleOwner lifecycleOwner;
    public Consumer<Integer> countdownConsumer;

    public TradeBuyOrderDetailHeaderAdapter() {
        super(TradeBuyOrderDetail.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_trade_buy_order_detail_header, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        ItemTradeBuyOrderDetailHeaderBinding mBinding = (ItemTradeBuyOrderDetailHeaderBinding) binding;
        TradeBuyOrderDetail item = (TradeBuyOrderDetail) data;

        // 设置头部容器背景
        Context context = mBinding.getRoot().getContext();
        int radius = context.getResources().getDimensionPixelSize(R.dimen.x20);
        @ColorInt int colorInt = ColorUtils.getThemeColor(context, android.R.attr.windowBackground);
        // Only the two top corners are rounded, with the x20 dimension in pixels; the bottom
        // corners stay square.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setTopRightCorner(0, radius).setTopLeftCorner(0, radius).build();
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(model);
        drawable.setTint(colorInt);
        mBinding.header.setBackground(drawable);

        // The raw status is mapped once. Its text goes to the tip, and the enum value picks the
        // icon and the countdown branch.
        TradeType buyType = TradeType.findBuyStatusByStatus(item.status);
        int resId;
        mBinding.statusTip.setText(buyType.text);
        switch (buyType) {

            // 待付款
            case BUY_UNPAID: resId = R.drawable.svg_trade_order_unpaid; break;

            // 交易被取消
            case BUY_CANCELED: resId = R.drawable.svg_trade_order_cancel; break;

            // 其余状态
            default: resId = R.drawable.svg_trade_order_completed; break;

        }
        // 根据不同状态显示不同图标
        mBinding.status.setBackgroundResource(resId);

        // 订单未付款时显示倒计时
        boolean isUnpaid = buyType == TradeType.BUY_UNPAID;

        View countdownTimer = mBinding.countdownTimer;
        MaterialTextView countdownSuffix = mBinding.countdownSuffix;
        MaterialTextView countdownPrefix = mBinding.countdownPrefix;
        // The prefix, timer and suffix are all set to visible here, so a row recycled from the
        // other branch shows the countdown again.
        if (isUnpaid) {
            // 待付款状态
            countdownPrefix.setVisibility(View.VISIBLE);
            countdownPrefix.setText("请在");

            countdownTimer.setVisibility(View.VISIBLE);
            countdownSuffix.setVisibility(View.VISIBLE);
            countdownSuffix.setText("秒内完成付款");

            OrderChangeNotifier notifier = OrderChangeNotifier.getInstance();
            Date date = FormatUtils.parseDate(item.createTime);
            long now = TimestampHelper.getInstance().getCurrentTime();
            // Remaining time is 300000 − (now − createdAt); an order created 120000 ms ago leaves
            // 180000 ms. An unparsable createTime gives createdAt 0, so the duration becomes
            // 300000 minus the whole current timestamp, far below zero.
            long createdAt = date != null ? date.getTime() : 0L;
            // 订单需在 5 分钟内完成付款
            LifecycleCountDownTimer timer = new LifecycleCountDownTimer(lifecycleOwner, 300000L - (now - createdAt));
            // The tick callback is given the timer itself along with the order's id, number and
            // creation time.
            timer.tickListener = new CountdownTickCallback(notifier, timer, item.id, item.orderNo, item.createTime);
            // On finish, a DispatchRunnable with code 1 reports the order's id and number to the
            // same notifier.
            timer.finishRunnable = new DispatchRunnable(notifier, item.id, item.orderNo, 1);
            timer.start();
        }else {
            countdownTimer.setVisibility(View.GONE);
            countdownSuffix.setVisibility(View.GONE);
            // The prefix stays visible in both branches; here it carries the final message instead
            // of the countdown lead-in.
            countdownPrefix.setVisibility(View.VISIBLE);

            // Only BUY_COMPLETED gets the transfer message. Canceled, refunded and any other
            // status that is not unpaid get the cancel text.
            if (buyType == TradeType.BUY_COMPLETED)
                countdownPrefix.setText("小号已转移到您的账户，可以登录游戏体验啦");
            else countdownPrefix.setText("您已取消或超出5分钟未支付自动取消");

        }

        mBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        mBinding.setDetail(item);

        // 延迟 100ms 处理头部布局
        UiTaskRunnable runnable = new UiTaskRunnable(this, context, 8, mBinding);
        // The runnable gets this adapter, the context, code 8 and the binding. Posting it with a
        // 100 ms delay makes it run on the UI thread after onBindItem has returned.
        mBinding.getRoot().postDelayed(runnable, 100);
    }
}
