/*
 * Holds the question list's RecyclerView and the refresh layout around it in final fields, both
 * passed in already cast by the subclass.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;

public abstract class FragmentCommonQuestionListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshViewLayout refreshLayout;

    public FragmentCommonQuestionListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,  RefreshViewLayout refreshLayout) {
        // The 0 declares no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
