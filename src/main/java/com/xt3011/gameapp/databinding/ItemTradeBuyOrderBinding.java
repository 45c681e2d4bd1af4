/*
 * Declares the views of a trade buy-order row and the TradeOrder it shows. The views are an icon,
 * name, price, quantity, total, status and time texts, two buttons and a divider. Subclasses
 * receive the order through setBuyOrder, and the constructor gives ViewDataBinding zero observable
 * fields.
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

import app.model2.TradeOrder;

public abstract class ItemTradeBuyOrderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    /**
     * This ConstraintLayout is passed in separately from the _root view handed to ViewDataBinding.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView quantityText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final MaterialTextView totalText;

    @Bindable
    public TradeOrder buyOrder;

    /**
     * Parameter order differs from field order. Divider and root come first, then the two buttons,
     * the icon and the six texts in alphabetical order, with the binding component last, so
     * callers must follow this order exactly.
     */
    public ItemTradeBuyOrderBinding(View _root,
                                    View divider,
                                    ConstraintLayout root,
                                    MaterialButton actionButton,
                                    MaterialButton secondaryButton,
                                    ShapeableImageView icon,
                                    MaterialTextView nameText,
                                    MaterialTextView priceText,
                                    MaterialTextView quantityText,
                                    MaterialTextView statusText,
                                    MaterialTextView timeText,
                                    MaterialTextView totalText,
                                    Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.root = root;
        this.icon = icon;
        this.nameText = nameText;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.totalText = totalText;
    }

    /**
     * The parameter is annotated nullable, so implementations must accept a null order.
     */
    public abstract void setBuyOrder(@Nullable TradeOrder buyOrder);
}
