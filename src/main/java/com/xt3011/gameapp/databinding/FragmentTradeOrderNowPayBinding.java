/*
 * Holds the pay button, list and refresh layout of an order payment screen as non-null final
 * fields, assigned once in the constructor. Zero observed fields are passed to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTradeOrderNowPayBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton payButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refresh;

    public FragmentTradeOrderNowPayBinding(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton payButton
        , androidx.recyclerview.widget.RecyclerView list
        , com.android.widget.refresh.RefreshViewLayout refresh
    ) {
        super(_bindingComponent, _root, 0);
        this.payButton = payButton;
        this.list = list;
        this.refresh = refresh;
    }

}
