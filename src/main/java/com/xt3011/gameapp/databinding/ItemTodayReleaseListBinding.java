package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * One section of today's releases: its heading and the list of that section's games.
 */
public abstract class ItemTodayReleaseListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final RecyclerView list;

    public ItemTodayReleaseListBinding(Object _bindingComponent, View _root,
                                       MaterialTextView title, RecyclerView list) {
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.list = list;
    }
}
