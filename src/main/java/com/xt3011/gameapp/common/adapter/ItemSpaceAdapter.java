/*
 * Shows a list of blank spacer views whose size and background color come from TripleResult items.
 * The DiffUtil callback and onBindItem both cast every item to TripleResult, so any other item
 * type fails with ClassCastException. addSpace appends a transparent spacer that sets the height.
 */
package com.xt3011.gameapp.common.adapter;

import binding.BindingInflater;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import app.model2.TripleResult;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemCommonSpaceBinding;

public class ItemSpaceAdapter extends QuickListAdapter<Object, ViewDataBinding> {

    public ItemSpaceAdapter() {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                // Items count as the same when their orientation (first) matches, so two height
                // spacers are one item whose size or color may have changed.
                return ((TripleResult<Integer, ?, ?>)oldItem).first.intValue() == ((TripleResult<Integer, ?, ?>)newItem).first.intValue();
            }

            @Override
            @SuppressWarnings("unchecked")
            public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                TripleResult<Number, Number, Integer> oldTriple, newTriple;
                oldTriple = (TripleResult<Number, Number, Integer>)oldItem;
                newTriple = (TripleResult<Number, Number, Integer>)newItem;

                // Contents match when size and color are equal as ints; a size of 24 and one of
                // 24.0f compare equal here.
                return oldTriple.second.intValue() == newTriple.second.intValue() && oldTriple.third.intValue() == newTriple.third.intValue();
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_common_space, parent);
    }

    // first: orientation (1 sets the height, otherwise the width), second: size, third: background color
    @Override
    @SuppressWarnings("unchecked")
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        final ItemCommonSpaceBinding realBinding = (ItemCommonSpaceBinding) binding;
        final TripleResult<Integer, Number, Integer> triple = (TripleResult<Integer, Number, Integer>)item;

        realBinding.space.setBackgroundColor(triple.third);
        // first is unboxed, so a null orientation throws NullPointerException. Only the dimension
        // for this orientation is written; the other keeps the value from the inflated layout or
        // from an earlier bind.
        if (triple.first == 1)
            realBinding.space.getLayoutParams().height = triple.second.intValue();
        else
            realBinding.space.getLayoutParams().width = triple.second.intValue();
    }

    /**
     * addSpace(24) adds (1, 24, TRANSPARENT), which binds a transparent spacer 24 pixels tall;
     * height must not be null because onBindItem calls intValue on it.
     */
    public final void addSpace(Integer height) {
        addItem(new TripleResult<>(1, height, Color.TRANSPARENT));
    }
}
