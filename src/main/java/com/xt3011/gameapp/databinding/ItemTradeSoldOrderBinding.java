/*
 * Declares the sold-order item binding, holding the card's container, image, texts, buttons and
 * divider as final view references, plus the bindable mOrder that setOrder fills.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model2.OrderDetail;

public abstract class ItemTradeSoldOrderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView image;

    /**
     * Order shown by this item; the subclass reads it only inside a rebind, so changes go through
     * setOrder.
     */
    @Bindable
    public OrderDetail mOrder;
    @NonNull
    public final MaterialButton modifyButton;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final MaterialTextView codeText;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final MaterialButton shelvesButton;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final MaterialTextView spaceText;
    @NonNull
    public final MaterialTextView subtitle;

    /**
     * Unlike the other bindings here, the root comes first and the binding component last. Callers
     * must pass views in exactly this order, since several arguments share a type and two of them
     * can be swapped without a compile error.
     */
    public ItemTradeSoldOrderBinding(View root, View divider, ConstraintLayout container, MaterialButton modifyButton, MaterialButton shelvesButton, ShapeableImageView image, MaterialTextView subtitle, MaterialTextView codeText, MaterialTextView statusText, MaterialTextView timeText, MaterialTextView spaceText, MaterialTextView priceText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.image = image;
        this.subtitle = subtitle;
        this.divider = divider;
        this.modifyButton = modifyButton;
        this.codeText = codeText;
        this.statusText = statusText;
        this.shelvesButton = shelvesButton;
        this.timeText = timeText;
        this.spaceText = spaceText;
        this.priceText = priceText;
    }

    public abstract void setOrder(@Nullable OrderDetail order);
}
