/*
 * Drives an on-screen numeric keypad in a RecyclerView. Each key is a Pair whose first value is
 * the digit shown and whose second value is the key type; DiffUtil matches keys by first and
 * compares their contents by second. onCreateViewHolder attaches the click and long-click
 * listeners once per holder and gives them this adapter and the holder. onBindViewHolder only
 * restyles the cell for its key type.
 */
package com.xt3011.gameapp.common.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardLongClickListener;
import app.listener2.DispatchClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemSecurityKeyboardBinding;

import java.util.List;

public class KeyboardAdapter extends ListAdapter<Pair<Number, Number>, KeyboardAdapter.ViewHolder> {
    /**
     * None of these callbacks is invoked inside this class; the listeners made in
     * onCreateViewHolder receive this adapter.
     */
    public Runnable clearAction;
    public Runnable confirmAction;
    public Consumer<Number> onNumberSelected;

    public KeyboardAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Number, Number>>() {
            @Override
            public final boolean areItemsTheSame(@NonNull Pair<Number, Number> oldItem, @NonNull Pair<Number, Number> newItem) {
                // Two keys with the same first value are the same item even if their types differ;
                // only then is areContentsTheSame asked to compare the types.
                return oldItem.first.intValue() == newItem.first.intValue();
            }

            @Override
            public final boolean areContentsTheSame(@NonNull Pair<Number, Number> oldItem, @NonNull Pair<Number, Number> newItem) {
                return oldItem.second.intValue() == newItem.second.intValue();
            }
        });
    }

    public final void submitKeys(List<Pair<Number, Number>> list) {
        // submitList diffs the new list against the current one off the main thread before it
        // updates the rows; pass a new list object each time, because submitting the same instance
        // is ignored.
        super.submitList(list);
    }

    // second: key type (1 = blank key, 2 = clear key, otherwise a digit key showing first)
    @Override
    public final void onBindViewHolder(@NonNull KeyboardAdapter.ViewHolder viewHolder, int position) {
        final Pair<Number, Number> keyboard = getItem(position);
        final Context context = viewHolder.itemView.getContext();

        // Each branch sets the icon visibility, the text visibility and the background, because a
        // recycled holder keeps whatever the previous key left.
        if (keyboard.second.intValue() == 1) {
            viewHolder.binding.icon.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the text's space in the layout.
            viewHolder.binding.securityKeyboard.setVisibility(View.INVISIBLE);
            viewHolder.binding.container.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else if (keyboard.second.intValue() == 2) {
            viewHolder.binding.icon.setVisibility(View.VISIBLE);
            viewHolder.binding.securityKeyboard.setVisibility(View.INVISIBLE);
            viewHolder.binding.icon.setImageResource(R.drawable.icon_keyboard_clear);
            viewHolder.binding.container.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            viewHolder.binding.icon.setVisibility(View.GONE);
            final MaterialTextView text = viewHolder.binding.securityKeyboard;
            text.setVisibility(View.VISIBLE);
            // The digit is shown from first as an int, so a first value of 7.9 would show 7.
            text.setText(String.valueOf(keyboard.first.intValue()));

            // Digit keys get the ripple background from resources; blank and clear keys use a flat
            // color.
            final Drawable background = ContextCompat.getDrawable(context, R.drawable.ripple_number_text);
            viewHolder.binding.container.setBackground(background);
        }
    }

    @NonNull
    @Override
    public final KeyboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemSecurityKeyboardBinding binding = BindingInflater.inflate(R.layout.item_security_keyboard, parent);
        final KeyboardAdapter.ViewHolder holder = new KeyboardAdapter.ViewHolder(binding);

        // The listeners are set once per holder here, not on every bind, and they receive the
        // holder rather than a fixed position.
        final DispatchClickListener dispatchListener = new DispatchClickListener(7, this, holder);
        final View container = binding.container;
        container.setOnClickListener(dispatchListener);
        container.setOnLongClickListener(new KeyboardLongClickListener(this, holder));
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSecurityKeyboardBinding binding;

        public ViewHolder(ItemSecurityKeyboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
