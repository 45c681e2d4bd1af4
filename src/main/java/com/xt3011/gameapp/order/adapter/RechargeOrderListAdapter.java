/*
 * Renders recharge records from OrderDetailSummary. The amount is shown with a currency symbol
 * drawn smaller than the digits, followed by an account text fetched through CallableExecutor and
 * the nickname; the summary itself is then set on the binding. getItemViewType returns the
 * position, so createBinding receives that position. It places the position into the container's
 * SwitchClickListener together with code 3 and this adapter.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRechargeOrderBinding;

import app.account.AccountValueCallable;

import app.listener3.SwitchClickListener;

import app.model2.OrderDetailSummary;

import util.CallableExecutor;

/**
 * 功能：充值记录列表适配器<br/>
 */
public class RechargeOrderListAdapter extends QuickListAdapter {
    public RechargeOrderListAdapter() {
        super(OrderDetailSummary.orderDiffCallback);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position becomes its own view type, so a holder is never reused at another
        // position and the position captured in createBinding stays correct. The cost is that no
        // recycling happens across positions.
        return position;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        ItemRechargeOrderBinding binding = (ItemRechargeOrderBinding) BindingInflater.inflate(R.layout.item_recharge_order, parent);
        binding.container.setOnClickListener(new SwitchClickListener(position, 3, this));
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        ItemRechargeOrderBinding mBinding = (ItemRechargeOrderBinding) binding;
        OrderDetailSummary item = (OrderDetailSummary) data;

        // 对充值金额标记货币符号，货币符号与金额使用不同的字号显示
        String amountText = null;
        TextView amountView = mBinding.amountText;
        final String currencySymbol = FormatUtils.getCurrencySymbol();
        // The symbol size is the text size divided by 1.8, then truncated; for example, 36 px text
        // gives a 20 px symbol.
        int value = FormatUtils.divide((int) amountView.getTextSize(), 1.8).intValue();
        amountText = item.getOrderAmount();
        // A blank amount is shown as "0.00". With a one-character symbol S and amount "12.5", the
        // text is "S12.5".
        amountText = new StringBuilder().append(currencySymbol).append(TextHelper.isBlank(amountText) ? "0.00" : amountText).toString();
        SpannableString spannableString = new SpannableString(amountText);
        // The first span covers just the symbol, from index 0 to its length. The second keeps the
        // digits, such as indices 1 to 5 in "S12.5", at the view's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(value), 0, currencySymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) amountView.getTextSize()), currencySymbol.length(), amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountView.setText(spannableString);

        // 显示账号信息
        AccountHelper helper = AccountHelper.getInstance();
        // The account text does not depend on the item: every row shows the same value, and it is
        // fetched again on each bind.
        String accountText = (String) CallableExecutor.execute(new AccountValueCallable(helper, 6));
        mBinding.titleText.setText(accountText);

        // dateText is given the nickname, not a date.
        mBinding.dateText.setText(item.getNickname());
        // 设置实体数据
        mBinding.setRecharge(item);
    }
}
