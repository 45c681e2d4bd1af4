/*
 * Holds the single text view, recharge, for a recharge-order detail row, and passes zero
 * observable fields to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRechargeOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView recharge;

    public ItemRechargeOrderDetailBinding(View _root, MaterialTextView recharge, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.recharge = recharge;
    }
}
