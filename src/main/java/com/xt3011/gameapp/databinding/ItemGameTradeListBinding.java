/*
 * Declares the five views and the bindable GameTradeList for one row of a game trade list. The
 * constructor stores each view under the field name shown, and a subclass fills the views from the
 * item through setItem.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GameTradeList;

public abstract class ItemGameTradeListBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final MaterialTextView gameService;
    @NonNull
    public final MaterialTextView totalRecharge;

    /**
     * Read by the subclass's executeBindings on every pass.
     */
    @Bindable
    public GameTradeList item;

    /**
     * The parameter names differ from the field names. For example, price is stored as gameService
     * and discountPrice as totalRecharge, so the assignments below define the mapping.
     */
    public ItemGameTradeListBinding(Object _bindingComponent, View _root, MaterialTextView title, ShapeableImageView gameIcon,
                            MaterialTextView gameTitle, MaterialTextView price, MaterialTextView discountPrice) {
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.icon = gameIcon;
        this.subtitle = gameTitle;
        this.gameService = price;
        this.totalRecharge = discountPrice;
    }

    /**
     * Implementations store the item, set a dirty bit and queue a rebind.
     */
    public abstract void setItem(@Nullable GameTradeList item);

}
