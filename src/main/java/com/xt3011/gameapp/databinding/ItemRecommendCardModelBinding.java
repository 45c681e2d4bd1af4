/*
 * Declares the four views of a recommendation card: title, subtitle, more and a RecyclerView list,
 * and passes zero observable fields to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRecommendCardModelBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView more;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final RecyclerView list;
    /**
     * Parameters come in the order list, more, subtitle, title, which differs from the field
     * order, so callers must match the parameter order and not the field order.
     */
    public ItemRecommendCardModelBinding(Object _bindingComponent, View _root,
                                         RecyclerView list,
                                         MaterialTextView more,
                                         MaterialTextView subtitle,
                                         MaterialTextView title) {
        super(_bindingComponent, _root, 0);
        this.more = more;
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
    }
}
