/*
 * Models one selectable quick-recharge amount in a list. A mutable Builder's values are copied
 * into the option, and only checked stays writable afterwards, so the selection can change.
 * DIFF_CALLBACK matches options by numeric amount and redraws one when its shown label, selection
 * or recommended flag differs.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;

public class WalletQuickRechargeOption extends BaseObservable {

    public final static DiffUtil.ItemCallback<WalletQuickRechargeOption> DIFF_CALLBACK = new DiffUtil.ItemCallback<WalletQuickRechargeOption>() {

        @Override
        public boolean areItemsTheSame(@NonNull WalletQuickRechargeOption oldItem, @NonNull WalletQuickRechargeOption newItem) {
            // Comparing as doubles makes an Integer 50 and a Double 50.0 the same option. amount
            // cannot be null because the constructor substitutes 0.
            return oldItem.amount.doubleValue() == newItem.amount.doubleValue();
        }

        @Override
        public boolean areContentsTheSame(@NonNull WalletQuickRechargeOption oldItem, @NonNull WalletQuickRechargeOption newItem) {
            return oldItem.getDisplayLabel().equals(newItem.getDisplayLabel())
                    && oldItem.checked == newItem.checked
                    && oldItem.recommended == newItem.recommended;
        }
    };

    /**
     * 金额
     */
    public final Number amount;

    /**
     * 金额的描述
     */
    public final String label;

    /**
     * 是否选中
     */
    public boolean checked;

    /**
     * 是否为推荐项
     */
    public final boolean recommended;

    public WalletQuickRechargeOption(@NonNull Builder builder) {
        // A null builder amount becomes Integer 0, so getDisplayLabel and DIFF_CALLBACK can call
        // methods on amount without a null check.
        this.amount = builder.amount != null
                ? builder.amount
                : 0;
        this.label = builder.label;
        this.checked = builder.checked;
        this.recommended = builder.recommended;
    }

    public static final class Builder {
        public Number amount;
        public String label;
        public boolean checked;
        public boolean recommended;
    }

    public final String getDisplayLabel() {
        // When TextHelper.isBlank accepts the label, the amount's toString is shown: Integer 100
        // gives "100", and Double 100.0 gives "100.0".
        return TextHelper.isBlank(label)
                ? amount.toString()
                : label;
    }
}
