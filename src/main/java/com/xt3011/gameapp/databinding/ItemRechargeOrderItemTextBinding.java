/*
 * Declares the two text views of a recharge order text row, recharge and quantity, and passes zero
 * observable fields to ViewDataBinding, so no field changes are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRechargeOrderItemTextBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView recharge;

    @NonNull
    public final MaterialTextView quantity;

    public ItemRechargeOrderItemTextBinding(Object _bindingComponent, View _root,
                                            MaterialTextView recharge, MaterialTextView quantity) {
        super(_bindingComponent, _root, 0);
        this.recharge = recharge;
        this.quantity = quantity;
    }
}
