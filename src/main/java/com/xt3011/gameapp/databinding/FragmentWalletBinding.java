/*
 * Keeps a wallet screen's list and refresh layout as non-null final fields, set once in the
 * constructor. The 0 given to ViewDataBinding means no observed fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refresh;

    public FragmentWalletBinding(Object _bindingComponent, View _root
        , androidx.recyclerview.widget.RecyclerView list
        , com.android.widget.refresh.RefreshViewLayout refresh
    ) {
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.refresh = refresh;
    }

}
