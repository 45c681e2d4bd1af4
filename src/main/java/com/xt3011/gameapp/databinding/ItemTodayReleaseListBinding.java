/*
 * Declares the title and RecyclerView list of a today-release list item with zero observable
 * fields. The constructor takes the root first and the binding component last, then passes them to
 * ViewDataBinding in component, root order.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemTodayReleaseListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final RecyclerView list;

    public ItemTodayReleaseListBinding(View _root,
                                       RecyclerView list,
                                       MaterialTextView title,
                                       Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.list = list;
    }
}
