/*
 * Holds final references to a newcomer award list screen: an appbar, a toolbar, a strategy button,
 * a RecyclerView and a refresh layout, all set once by the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewcomerAwardListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout appbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refreshLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton strategyButton;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * Takes the root first and the binding component last, and lists toolbar before strategyButton
     * while the fields declare them the other way round. Each argument still lands in its
     * same-named field.
     */
    public FragmentNewcomerAwardListBinding(View _root, androidx.constraintlayout.widget.ConstraintLayout appbar, androidx.recyclerview.widget.RecyclerView list, com.android.widget.refresh.RefreshViewLayout refreshLayout, com.google.android.material.appbar.MaterialToolbar toolbar, com.google.android.material.button.MaterialButton strategyButton, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.appbar = appbar;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.strategyButton = strategyButton;
        this.toolbar = toolbar;
    }
}
