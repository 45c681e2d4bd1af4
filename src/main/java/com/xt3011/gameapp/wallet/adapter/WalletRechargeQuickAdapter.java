/*
 * Binds the quick recharge amount options into a list, showing each option's label in bold when it
 * carries a positive amount and in normal weight otherwise.
 */
package com.xt3011.gameapp.wallet.adapter;

import bindings.BindingUtils;
import bindings.BindingInflater;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.WalletQuickRechargeOption;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemWalletRechargeQuickOptionBinding;

public class WalletRechargeQuickAdapter
        extends QuickListAdapter<WalletQuickRechargeOption, ViewDataBinding> {

    public WalletRechargeQuickAdapter() {
        super(WalletQuickRechargeOption.DIFF_CALLBACK);
    }

    /**
     * The layout id doubles as the view type, and createBinding inflates whatever id it is given,
     * so every row uses the quick option layout.
     */
    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_wallet_recharge_quick_option;
    }

    @Override
    public final ViewDataBinding createBinding(int typeItemView, ViewGroup parent) {
        return (ItemWalletRechargeQuickOptionBinding) BindingInflater.
                inflate(typeItemView, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding,
                                 int position,
                                 @NonNull WalletQuickRechargeOption item) {
        ItemWalletRechargeQuickOptionBinding rechargeOptionBinding =
                (ItemWalletRechargeQuickOptionBinding) binding;
        // Passes the option to the layout's data binding before the code below sets the label text
        // and weight.
        rechargeOptionBinding.setOption(item);
        Number amount = item.amount;
        final MaterialTextView child = rechargeOptionBinding.optionText;
        // A null, zero, negative or NaN amount takes the normal branch, since !(x > 0) is also
        // true for NaN. For example, 0 shows plain while 50 shows bold.
        if (null == amount || !(amount.doubleValue() > 0)) {
            child.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            child.setText(item.getDisplayLabel());
        } else {
            BindingUtils.bindText(child, item.getDisplayLabel());
            child.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
