/*
 * Declares the pay-header item binding: an image view and a name view, plus the bindable mPayBody
 * that setPayBody fills and that the subclass reads when it rebinds.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeOrderPayBody;

public abstract class ItemTradeOrderNowPayHeaderBinding extends ViewDataBinding {

    @Bindable
    public TradeOrderPayBody mPayBody;

    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final MaterialTextView name;

    public ItemTradeOrderNowPayHeaderBinding(Object bindingComponent, View root, ShapeableImageView image, MaterialTextView name) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.name = name;
    }

    /**
     * Implementations store the body and schedule a rebind rather than writing the views at once;
     * null is accepted.
     */
    public abstract void setPayBody(@Nullable TradeOrderPayBody payBody);
}
