/*
 * Holds five views of the coupon-activity list layout: the app-bar container, toolbar, action
 * button, refresh layout and RecyclerView. Its constructor takes the root view first and the
 * binding component last. Unlike the sibling bindings, it also takes the toolbar before the action
 * button, which is not the order the fields are declared in.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentCouponActivityListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout appBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshViewLayout refreshLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order is root, app bar, list, refresh, toolbar, button, then component. Callers
     * must pass views in this order, since the field order differs.
     */
    public FragmentCouponActivityListBinding(View _root, ConstraintLayout appBarLayout,  RecyclerView recyclerView,  RefreshViewLayout refreshLayout,  MaterialToolbar toolbar, MaterialButton actionButton, Object _bindingComponent) {
        // The 0 means no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

}
