/*
 * Shows one tip message as the only row of a RecyclerView. setTips wraps the text in a one-element
 * list whose Boolean half is always false, and ListAdapter diffs it against the previous list.
 * Every pair counts as the same item, so a new tip rebinds the existing row instead of removing
 * and inserting one. Text that differs only in letter case counts as unchanged.
 */
package com.xt3011.gameapp.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.Collections;

public class SearchEmptyAdapter extends ListAdapter<Pair<Boolean, String>, SearchEmptyAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView tipsText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.search_empty_tips);
        }
    }

    public SearchEmptyAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Boolean, String>>() {

            @Override
            public boolean areItemsTheSame(
                    @NonNull Pair<Boolean, String> oldItem,
                    @NonNull Pair<Boolean, String> newItem) {
                // Any old and new pair match as the same item, so with at most one row the diff
                // reports a change rather than an insert or removal.
                return true;
            }

            @Override
            public boolean areContentsTheSame(
                    @NonNull Pair<Boolean, String> oldItem,
                    @NonNull Pair<Boolean, String> newItem) {
                // Compares ignoring case, so replacing "abc" with "ABC" keeps the old text on
                // screen.
                return oldItem.second.equalsIgnoreCase(newItem.second);
            }
        });
    }

    public final void setTips(String tips) {
        super.submitList(Collections.singletonList(Pair.create(false, tips)));
    }

    @Override
    public final void onBindViewHolder(
            @NonNull ViewHolder holder, int position) {
        Pair<Boolean, String> item = getItem(position);
        holder.tipsText.setText(item.second);
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_search_empty, parent, false));
    }
}
