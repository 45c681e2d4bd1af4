/*
 * Holds the four views of the trade detail layout as final fields assigned once in the
 * constructor: a toolbar, a refreshable list and a buy-now button.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentGameTradeDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton buyNowButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refreshLayout;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;



    /**
     * Root comes first and the binding component last. The four views sit between them in this
     * order: list, refresh layout, toolbar, button. Callers must pass them in that order.
     */
    public FragmentGameTradeDetailBinding(View root, androidx.recyclerview.widget.RecyclerView listView
            , com.android.widget.refresh.RefreshViewLayout refreshLayout
            , com.google.android.material.appbar.MaterialToolbar toolbar
            , com.google.android.material.button.MaterialButton buyNowButton
            , Object bindingComponent
) {
        super(bindingComponent, root, 0);
        this.buyNowButton = buyNowButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }



}
