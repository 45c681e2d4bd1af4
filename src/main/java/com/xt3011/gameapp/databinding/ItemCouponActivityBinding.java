/*
 * Base binding for a coupon activity item. It exposes the header and action image views, and the
 * layout tracks no observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCouponActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView headerIcon;

    public ItemCouponActivityBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatImageView actionIcon, androidx.appcompat.widget.AppCompatImageView headerIcon) {
        // 0 is the count of observable local fields the base should watch.
        super(_bindingComponent, _root, 0);
        this.actionIcon = actionIcon;
        this.headerIcon = headerIcon;
    }
}
