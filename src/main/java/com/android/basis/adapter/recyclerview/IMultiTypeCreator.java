/*
 * Describes one item type in a multi-type list built on data-binding layouts. Each type gives its
 * layout resource and may override binding, attach, detach and unbind hooks, which do nothing by
 * default. It also answers DiffUtil-style checks against an old item.
 */
package com.android.basis.adapter.recyclerview;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

public interface IMultiTypeCreator<V extends ViewDataBinding> {

    @LayoutRes
    int getLayoutResId();

    default void onBindViewDataBinding(V binding, int position) {

    }

    default void onViewAttachedToWindow(V binding) {

    }

    default void onViewDetachedFromWindow(V binding) {

    }

    /**
     * Returns false unless overridden; none of the default hooks here change it.
     */
    default boolean isAttachedToWindow(){
       return false;
    }

    default void onUnbindingViewHolder(V binding){

    }


    /**
     * 作用等同于{@link androidx.recyclerview.widget.DiffUtil.Callback#getChangePayload(int, int)}
     *
     * @param item 旧数据
     * @return payload
     */
    default Object getChangePayload(Object item) {
        // Null by default, so no partial-update payload is offered for a changed item.
        return null;
    }

    /**
     * 作用等同于{@link androidx.recyclerview.widget.DiffUtil.Callback#areItemsTheSame(int, int)}
     *
     * @param o 旧数据
     */
    boolean areItemsTheSame(final Object o);

    /**
     * 作用等同于{@link androidx.recyclerview.widget.DiffUtil.Callback#areContentsTheSame(int, int)}
     *
     * @param o 旧数据
     */
    boolean areContentsTheSame(final Object o);
}
