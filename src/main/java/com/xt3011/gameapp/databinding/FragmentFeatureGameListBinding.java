/*
 * Holds typed references to the featured game list and its refresh layout. The constructor's
 * parameter names differ from the fields: featuredGameList is stored as recycler, and
 * featuredGameRefresh as refresh.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;

public abstract class FragmentFeatureGameListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RefreshViewLayout refresh;

    public FragmentFeatureGameListBinding(Object _bindingComponent, View _root, RecyclerView featuredGameList,
        RefreshViewLayout featuredGameRefresh) {
        super(_bindingComponent, _root, 0);
        this.recycler = featuredGameList;
        this.refresh = featuredGameRefresh;
    }

}
