/*
 * Drives the list inside the record sort popup. Each entry is a pair: its first string is shown as
 * a white text row, and on click the whole pair goes to itemClickListener together with its
 * position. Rows are MaterialTextViews built in code, so there is no row layout file and only one
 * view type.
 */
package com.xt3011.gameapp.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.ViewHelper;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.ArrayList;

import app.ui.callback2.OnItemClickListener;

/**
 * 钱包交易记录排序弹窗适配器
 */
public class WalletRecordSortWindowAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at click time, so it may be set after binding; while null, clicks are ignored.
     */
    public OnItemClickListener<Pair<String, String>> itemClickListener;
    /**
     * getItemCount and onBindViewHolder read this list directly, so whoever changes it must also
     * notify the adapter.
     */
    public final ArrayList<Pair<String, String>> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortItemViewHolder methodItemViewHolder = (SortItemViewHolder) holder;
        if (methodItemViewHolder.itemView instanceof MaterialTextView) {
            final Pair<String, String> item = items.get(position);
            ((MaterialTextView) methodItemViewHolder.itemView).setText(item.first);
            // The click reports the position and pair captured when the row was bound.
            ViewHelper.setDebouncedClickListener(v -> {
                if (null != itemClickListener)
                    itemClickListener.onItemClick(v, position, item);
            }, methodItemViewHolder.itemView);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows get x40 padding at both ends and x10 at top and bottom. The text size is applied in
        // pixels because getDimensionPixelSize already returns pixels.
        int paddingEnd = parent.getResources().getDimensionPixelSize(R.dimen.x40);
        int paddingVertical = parent.getResources().getDimensionPixelSize(R.dimen.x10);
        int itemTextSize = parent.getResources().getDimensionPixelSize(R.dimen.x24);
        Context context = parent.getContext();
        MaterialTextView child = new MaterialTextView(context);
        ViewHelper.setPaddingOptional(child,
                paddingEnd,
                paddingVertical,
                paddingEnd,
                paddingVertical);
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        child.setTextColor(Color.WHITE);
        return new SortItemViewHolder(child);
    }

    public static final class SortItemViewHolder
            extends RecyclerView.ViewHolder {
        public SortItemViewHolder(@NonNull MaterialTextView itemView) {
            super(itemView);
        }
    }

}
