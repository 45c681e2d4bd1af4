/*
 * Shows a single placeholder row made of an icon and a message. showEmptyMessage wraps the
 * drawable id and the message in a one-element list of Pair and submits it, and onBindItem puts
 * the first value into the icon and the second into the text. showBackground is fixed at
 * construction and true by default; it decides whether rows get the bottom-corner background.
 * onViewRecycled clears that background, so a holder does not carry it into a later bind.
 */
package com.xt3011.gameapp.game.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailEmptyBinding;

import java.util.Collections;
import java.util.List;

import app.gamedetail.StrategyTabRunnable;

public class GameDetailEmptyAdapter extends QuickListAdapter {

    public final boolean showBackground;

    public GameDetailEmptyAdapter() {
        this(true);
    }

    public GameDetailEmptyAdapter(boolean showBackground) {
        super(new DiffUtil.ItemCallback<Pair<Integer, String>>() {
            @Override
            public boolean areItemsTheSame(@NonNull Pair<Integer, String> oldItem,
                                           @NonNull Pair<Integer, String> newItem) {
                // Both callbacks compare the icon id and the message. A placeholder with a
                // different message is treated as a new row, not as an update of the old one.
                return oldItem.first.equals(newItem.first) &&
                        oldItem.second.equals(newItem.second);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<Integer, String> oldItem,
                                              @NonNull Pair<Integer, String> newItem) {
                return oldItem.first.equals(newItem.first) &&
                        oldItem.second.equals(newItem.second);
            }
        });
        this.showBackground = showBackground;
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // viewType is the layout id from getItemViewType, so this inflates item_game_detail_empty.
        return (ItemGameDetailEmptyBinding) BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onViewRecycled(@NonNull QuickViewHolder holder) {
        holder.itemView.setBackground(null);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding,
                              int absoluteAdapterPosition,
                              @NonNull Object object) {
        ItemGameDetailEmptyBinding b = (ItemGameDetailEmptyBinding) binding;
        Pair<Integer, String> pair = (Pair<Integer, String>) object;

        Context context = b.getRoot().getContext();
        if (showBackground) {
            Drawable drawable = ResourcesCompat.getDrawable(
                    context.getResources(), R.drawable.draw_bottom_corner_background,
                    context.getTheme());
            b.getRoot().setBackground(drawable);

        }

        // first is the drawable resource id and second is the message, the order in which
        // showEmptyMessage builds the pair.
        b.icon.setImageResource(pair.first);
        b.text.setText(pair.second);
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_game_detail_empty;
    }

    public final void showEmptyMessage(@Nullable StrategyTabRunnable consumer, String message,
                                 @DrawableRes int drawableId) {
        // Each call submits exactly one entry. The consumer may be null and is passed straight to
        // submitItems along with false.
        List<Pair<Integer, String>> values = Collections.singletonList(Pair.create(
                drawableId, message));
        submitItems(values, false, consumer);
    }
}
