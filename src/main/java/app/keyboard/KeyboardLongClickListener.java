/*
 * Long-press handler for keyboard keys: it passes matching presses to the adapter's clear action
 * and reports whether the press was consumed.
 */
package app.keyboard;

import android.util.Pair;
import android.view.View;

import com.xt3011.gameapp.common.adapter.KeyboardAdapter;

public final class KeyboardLongClickListener implements View.OnLongClickListener {

    public final KeyboardAdapter adapter;
    public final KeyboardAdapter.ViewHolder viewHolder;

    public KeyboardLongClickListener(KeyboardAdapter adapter, KeyboardAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // A holder that is no longer bound reports -1, and the lower bound check rejects it before
        // the list is read.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        // only keys whose type is 2 react to a long press
        if (bindingAdapterPosition >= 0 && adapter.getItemCount() > bindingAdapterPosition
                && ((Number) ((Pair) adapter.getCurrentList().get(bindingAdapterPosition)).second).intValue() == 2) {
            Runnable longClickAction = adapter.clearAction;
            if (longClickAction != null) {
                longClickAction.run();
                return true;
            }
        }
        // Returning false leaves the long press unconsumed, for example on a type 2 key when no
        // clear action is set.
        return false;
    }
}
