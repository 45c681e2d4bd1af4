/*
 * Declares the views and the bindable TradeDetail for the header of a trade detail screen. The
 * constructor stores the seven views under the field names shown, and a subclass fills them from
 * the item by implementing setItem.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeDetail;

public abstract class ItemGameTradeDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final RecyclerView screenshots;
    @NonNull
    public final MaterialTextView description;
    @NonNull
    public final MaterialTextView shelfTime;
    @NonNull
    public final MaterialTextView totalRecharge;

    /**
     * Read by the subclass's executeBindings on each binding pass.
     */
    @Bindable
    public TradeDetail item;

    /**
     * The parameter names differ from the field names, so the assignments below are the only guide
     * to which view ends up in which field.
     */
    public ItemGameTradeDetailHeaderBinding(Object _bindingComponent, View _root, MaterialTextView title,
                                    ShapeableImageView gameIcon, MaterialTextView gameTitle,
                                    RecyclerView list, MaterialTextView text, MaterialTextView price,
                                    MaterialTextView discountPrice) {
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.icon = gameIcon;
        this.subtitle = gameTitle;
        this.screenshots = list;
        this.description = text;
        this.shelfTime = price;
        this.totalRecharge = discountPrice;
    }

    /**
     * Implementations store the item, mark it changed and queue a rebind.
     */
    public abstract void setItem(@Nullable TradeDetail item);

}
