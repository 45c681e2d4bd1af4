/*
 * Exposes the RecyclerView of a rebate-apply navigation tab row as a final field; the binding
 * declares no bindable variable.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemRebateApplyNavTabBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView navTabList;

    public ItemRebateApplyNavTabBinding(Object _bindingComponent, View _root, RecyclerView navTabList) {
        super(_bindingComponent, _root, 0);
        this.navTabList = navTabList;
    }
}
