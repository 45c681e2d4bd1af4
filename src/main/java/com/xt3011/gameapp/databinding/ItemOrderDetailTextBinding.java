/*
 * Declares the views and the bindable ChoiceItem for one order-detail line. A subclass supplies
 * setDetail and writes the item's key, value and checked flag to the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.ChoiceItem;

public abstract class ItemOrderDetailTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton itemImageBackground;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemImageText;
    @NonNull
    public final android.widget.LinearLayout itemOrderCopy;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemText;
    // variables
    @Bindable
    public ChoiceItem mDetail;

    public ItemOrderDetailTextBinding(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton itemImageBackground
        , com.google.android.material.textview.MaterialTextView itemImageText
        , android.widget.LinearLayout itemOrderCopy
        , com.google.android.material.textview.MaterialTextView itemText
    ) {
        // 0 means there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.itemImageBackground = itemImageBackground;
        this.itemImageText = itemImageText;
        this.itemOrderCopy = itemOrderCopy;
        this.itemText = itemText;
    }

    /**
     * Implementations store the item and request a rebind. The views change on the next binding
     * pass.
     */
    public abstract void setDetail(@Nullable ChoiceItem Detail);
}
