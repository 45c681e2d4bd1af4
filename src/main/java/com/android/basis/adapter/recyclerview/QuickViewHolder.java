/*
 * ViewHolder that keeps the binding it was built from and uses the binding's root view as its
 * itemView.
 */
package com.android.basis.adapter.recyclerview;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class QuickViewHolder<T, V extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final V binding;

    public QuickViewHolder(@NonNull V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
