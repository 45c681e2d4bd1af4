/*
 * Binds each wallet trade record row, passing the record to the layout's data binding and
 * colouring the amount by the record's money type.
 */
package com.xt3011.gameapp.wallet.adapter;

import bindings.BindingInflater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemWalletRecordBinding;

import app.model2.MoneyRecord;

public class WalletTradeRecordAdapter
        extends QuickListAdapter<MoneyRecord, ViewDataBinding> {

    public WalletTradeRecordAdapter() {
        super(MoneyRecord.DIFF_CALLBACK);
    }

    @Override
    public final ViewDataBinding createBinding(int typeItemView, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_wallet_record, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding,
                                 int position,
                                 @NonNull MoneyRecord item) {
        ItemWalletRecordBinding tradeRecordBinding = (ItemWalletRecordBinding) binding;
        Context context = tradeRecordBinding.getRoot().getContext();
        // Both theme colors are resolved from the row's context on every bind, so a theme change
        // shows on the next bind.
        final int moneyInColorAttr = ColorUtils.getThemeColor(context, R.attr.colorAccent);
        final int moneyOutColorAttr = ColorUtils.getThemeColor(context, R.attr.textColorPrimary);
        // 设置金额的字体颜色
        final int currentValueColorAttr = item.getMoneyType() != 1 ?
                moneyOutColorAttr:
                moneyInColorAttr;
        // Money type 1 uses the accent color, and every other type, including unknown values, uses
        // the primary text color.
        tradeRecordBinding.valueText.setTextColor(currentValueColorAttr);
        tradeRecordBinding.setRecord(item);
    }

}
