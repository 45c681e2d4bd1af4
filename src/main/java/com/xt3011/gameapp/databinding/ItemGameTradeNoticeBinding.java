/*
 * Declares the bindable GameTradeNotice for a trade notice item layout. No views are exposed as
 * fields, and a subclass stores the item by implementing setItem.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.module.platform.data.model.GameTradeNotice;

public abstract class ItemGameTradeNoticeBinding extends ViewDataBinding {

    /**
     * Set through the abstract setItem and read by the subclass when it binds.
     */
    @Bindable
    public GameTradeNotice item;

    public ItemGameTradeNoticeBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setItem(@Nullable GameTradeNotice item);

}
