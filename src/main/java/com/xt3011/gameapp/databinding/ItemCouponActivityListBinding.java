/*
 * Base binding for a row in the coupon activity list. It exposes the action icon and the amount,
 * range, regular and validity text views as public final fields. A subclass supplies them from the
 * inflated layout, and no observable fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCouponActivityListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView amountText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView rangeText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView regularText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView validityText;

    public ItemCouponActivityListBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatImageView actionIcon, com.google.android.material.textview.MaterialTextView amountText, com.google.android.material.textview.MaterialTextView rangeText, com.google.android.material.textview.MaterialTextView regularText, com.google.android.material.textview.MaterialTextView validityText) {
        // The 0 tells the base there are no observable local fields to listen to, so no
        // field-change callbacks are registered.
        super(_bindingComponent, _root, 0);
        this.actionIcon = actionIcon;
        this.amountText = amountText;
        this.rangeText = rangeText;
        this.regularText = regularText;
        this.validityText = validityText;
    }
}
