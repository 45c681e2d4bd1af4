/*
 * Binds the middle section of a bought-trade order detail. It shows a payment status label from
 * the buy status, the price in two amount fields, and the account and password with matching
 * visibility. It also sets click listeners for the account, the password and the game download.
 * The account info view's DispatchClickListener, built with code 18, this adapter and the binding,
 * is set once in createBinding. The other three listeners are rebuilt on each bind because they
 * hold the current item and context.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;
import bindings.BindingUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailCenterBinding;

import app.trade.click.DetailClickListener;

import app.listener2.DispatchClickListener;

import app.model2.TradeType;

public class TradeBuyOrderDetailCenterAdapter extends QuickListAdapter {
    public TradeBuyOrderDetailCenterAdapter() {
        super(TradeBuyOrderDetail.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        ItemTradeBuyOrderDetailCenterBinding binding =
                (ItemTradeBuyOrderDetailCenterBinding) BindingInflater.inflate(R.layout.item_trade_buy_order_detail_center, parent);
        // This listener is created once per inflated row and holds the binding, not an item.
        binding.tradeDetailAccountInfo.setOnClickListener(new DispatchClickListener(18, this, binding));
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {

        ItemTradeBuyOrderDetailCenterBinding mBinding = (ItemTradeBuyOrderDetailCenterBinding) binding;
        TradeBuyOrderDetail item = (TradeBuyOrderDetail) data;

        Context context = mBinding.getRoot().getContext();
        // 设置交易帐号线条样式
        ViewHelper.setBackgroundTint(ColorUtils.getThemeColor(context, R.attr.colorAccent), mBinding.tradeDetailAccountLine);
        String payStatus;
        // Any buy status not listed, BUY_CANCELED included, shows "已取消".
        switch (TradeType.findBuyStatusByStatus(item.status)) {
            case BUY_UNPAID: payStatus = "待付款"; break;
            case BUY_COMPLETED: payStatus = "实付款"; break;
            case BUY_REFUND: payStatus = "已退款"; break;
            default: payStatus = "已取消"; break;
        }

        // 设置付款状态
        mBinding.tradeOrderDetailPayStatus.setText(payStatus);

        // 设置商品价格
        String price = item.price;
        // Both the sold amount and the paid amount come from item.price; no separate paid value is
        // read.
        BindingUtils.setAmountText(mBinding.tradeOrderDetailSoldAmount, price);
        // 设置实际付款
        BindingUtils.setAmountText(mBinding.tradeOrderDetailAmount, price);

        // 获取帐号信息
        String account = item.account;
        String password = item.password;
        // The container is shown only when both the account and the password are non-blank. The
        // texts below are still set while it is hidden, so a recycled row always holds the current
        // item's values.
        int visibility = TextHelper.isNotBlank(account) && TextHelper.isNotBlank(password) ? View.VISIBLE : View.GONE;
        // 根据数据内容决定显示隐藏内容
        mBinding.tradeDetailAccountInfoContainer.setVisibility(visibility);
        // 显示帐号与密码
        mBinding.tradeDetailAccount.setText(account);
        mBinding.tradeDetailAccountPassword.setText(password);

        // 设置帐号按钮
        DetailClickListener accountListener = new DetailClickListener(mBinding, item, context, 0);
        // Flags 0 and 1 tell the two listeners apart, and each holds this bind's binding, item and
        // context.
        mBinding.tradeDetailAccountContainer.setOnClickListener(accountListener);
        // 设置帐号密码按钮
        DetailClickListener pwdListener = new DetailClickListener(mBinding, item, context, 1);
        mBinding.tradeDetailPasswordContainer.setOnClickListener(pwdListener);

        // 设置下载按钮
        DispatchClickListener downloadListener = new DispatchClickListener(17,  context, item);
        // The download listener uses code 17 and is given the context and the item, not the
        // binding.
        mBinding.gameDownloadAction.setOnClickListener(downloadListener);
    }
}
