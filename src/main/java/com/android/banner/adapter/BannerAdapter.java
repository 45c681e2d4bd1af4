package com.android.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.DispatchClickListener;

/**
 * Adapter of the pages of a BannerViewPager: a ListAdapter whose subclasses create the page
 * holder and bind one item to it. A click on a page is reported to itemClickListener with the
 * page's position in the list.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    /**
     * Told which page was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @Nullable
    public OnItemClickListener itemClickListener;

    public BannerAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    public abstract VH createBinding(int viewType, @NonNull ViewGroup parent);

    public abstract void onBindView(@NonNull VH holder, @NonNull T data);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = createBinding(viewType, parent);
        holder.itemView.setOnClickListener(new DispatchClickListener(0, this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        onBindView(holder, getItem(position));
    }
}
