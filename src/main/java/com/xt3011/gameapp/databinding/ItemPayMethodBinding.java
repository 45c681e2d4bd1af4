/*
 * Holds the views of a payment method row and the one PaymentMethod they show. The fields give
 * final references to the row's button, two containers, two icons and three text views.
 * ItemPayMethodBindingImpl supplies setPaymentMethod and the rebinding logic. Setting an item
 * there makes the row refresh its name, title, subtitle and check icon from it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.payment.PaymentMethod;

public abstract class ItemPayMethodBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton moreMethodButton;
    @NonNull
    public final LinearLayout moreMethodContainer;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final ConstraintLayout payMethodContainer;
    @NonNull
    public final AppCompatImageView payMethodIcon;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView nameText;
    /**
     * Last item passed to setPaymentMethod, possibly null; it is read when bindings run, not when
     * it is assigned.
     */
    @Bindable
    public PaymentMethod mPaymentMethod;

    public ItemPayMethodBinding(Object _bindingComponent, View _root, MaterialButton moreMethodButton,
                                LinearLayout moreMethodContainer, AppCompatImageView checkIcon, ConstraintLayout payMethodContainer, AppCompatImageView payMethodIcon,
                                MaterialTextView subtitleText, MaterialTextView titleText, MaterialTextView nameText) {
        // The 1 reserves one observable slot, which the implementation uses at index 0 to watch
        // the payment method for changes.
        super(_bindingComponent, _root, 1);
        this.moreMethodButton = moreMethodButton;
        this.moreMethodContainer = moreMethodContainer;
        this.checkIcon = checkIcon;
        this.payMethodContainer = payMethodContainer;
        this.payMethodIcon = payMethodIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.nameText = nameText;
    }

    /**
     * Stores the item, which may be null, and schedules the views to be refreshed from it.
     */
    public abstract void setPaymentMethod(@Nullable PaymentMethod item);
}
