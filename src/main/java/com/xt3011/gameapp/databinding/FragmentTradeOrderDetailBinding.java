/*
 * Keeps the root layout, refresh layout, list, bottom bar and two buttons of the order detail
 * screen as non-null final fields, set once in the constructor. The two buttons share a type, so
 * the order of the negativeButton and positiveButton arguments alone decides which field gets
 * which view. The 0 passed to ViewDataBinding registers no observed fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTradeOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final com.google.android.material.button.MaterialButton negativeButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton positiveButton;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refresh;

    public FragmentTradeOrderDetailBinding(Object _bindingComponent, View _root
        , android.widget.LinearLayout bottomBar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView list
        , com.google.android.material.button.MaterialButton negativeButton
        , com.google.android.material.button.MaterialButton positiveButton
        , com.android.widget.refresh.RefreshViewLayout refresh
    ) {
        super(_bindingComponent, _root, 0);
        this.bottomBar = bottomBar;
        this.rootLayout = rootLayout;
        this.list = list;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.refresh = refresh;
    }

}
