/*
 * Declares the views of a payment method picker dialog: a buy-now button, a close icon, a
 * container layout and a RecyclerView for the methods. The constructor stores each one once.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class DialogPaymentMethodSelectBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton buyNowButton;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final RecyclerView methodList;

    public DialogPaymentMethodSelectBinding(Object _bindingComponent, View _root, MaterialButton buyNowButton, AppCompatImageView closeIcon, ConstraintLayout containerLayout, RecyclerView methodList) {
        // Passing 0 tells the parent that no observable fields are watched, so a subclass's
        // onFieldChange has nothing to react to.
        super(_bindingComponent, _root, 0);
        this.buyNowButton = buyNowButton;
        this.closeIcon = closeIcon;
        this.containerLayout = containerLayout;
        this.methodList = methodList;
    }
}
