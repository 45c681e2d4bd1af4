/*
 * Shows key/value rows built from triples. The first string is the key label, the second is the
 * value text, and the Boolean chooses highlighting. Rows match by key and count as changed when
 * the value or the flag differs. A true flag gives a transparent background with accent-colored
 * text, while false gives a fixed tinted background with secondary-colored text.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailVipChildBinding;

import app.model2.TripleResult;

public class GameDetailVipAdapter extends QuickListAdapter<TripleResult<String, String, Boolean>, ItemGameDetailVipChildBinding> {

    public GameDetailVipAdapter() {
        super(new DiffUtil.ItemCallback<TripleResult<String, String, Boolean>>() {
            @Override
            public boolean areItemsTheSame(@NonNull TripleResult<String, String, Boolean> oldItem, @NonNull TripleResult<String, String, Boolean> newItem) {
                // Identity is the key string alone, so two rows with equal keys are treated as one
                // item.
                return oldItem.first.equals(newItem.first);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TripleResult<String, String, Boolean> oldItem, @NonNull TripleResult<String, String, Boolean> newItem) {
                // The flags are compared after unboxing, so equal Boolean values match even when
                // they are different objects.
                return oldItem.second.equals(newItem.second) &&
                        oldItem.third.booleanValue() == newItem.third.booleanValue();
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_game_detail_vip_child, parent);
    }

    @Override
    public final void onBindItem(@NonNull ItemGameDetailVipChildBinding viewDataBinding,
                                 int position,
                                 @NonNull TripleResult<String, String, Boolean> triple) {
        Context context = viewDataBinding.getRoot().getContext();
        // The background is set on every bind, so a recycled row never keeps the previous row's
        // highlight.
        viewDataBinding.getRoot().setBackgroundColor(triple.third ? Color.TRANSPARENT : Color.parseColor("#FEF1EB"));
        // Both theme colors are resolved per bind from the row's context, so they follow the
        // current theme.
        int accentColor = ColorUtils.getThemeColor(context, R.attr.colorAccent);
        int defaultColor = ColorUtils.getThemeColor(context, R.attr.textColorSecondary);
        viewDataBinding.key.setText(triple.first);
        // Key and value share one color, with accent when the flag is true and secondary text
        // otherwise.
        viewDataBinding.key.setTextColor(triple.third ? accentColor : defaultColor);
        viewDataBinding.value.setText(triple.second);
        viewDataBinding.value.setTextColor(triple.third ? accentColor : defaultColor);
    }
}
