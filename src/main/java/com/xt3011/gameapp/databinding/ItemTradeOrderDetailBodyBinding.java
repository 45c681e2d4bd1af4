/*
 * Declares the binding for the order-detail body item, which exposes only its RecyclerView and
 * holds no bindable variable, hence the zero observable-field count passed to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemTradeOrderDetailBodyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    public ItemTradeOrderDetailBodyBinding(Object bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, 0);
        this.list = list;
    }
}
