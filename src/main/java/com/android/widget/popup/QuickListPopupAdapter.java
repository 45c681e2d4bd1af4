/*
 * RecyclerView ListAdapter for a quick popup list of DiffItem rows, each with an optional icon, a
 * title and a divider. Rows are diffed with DiffItem.DIFF_CALLBACK, and each row's click is routed
 * through an ActionClickListener built at bind time.
 */
package com.android.widget.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.Arrays;

import app.ui.callback2.OnItemClickListener;
import app.popup.ActionClickListener;
import app.popup.DiffItem;

public class QuickListPopupAdapter extends ListAdapter<DiffItem, QuickListPopupAdapter.ViewHolder> {

    public QuickListPopupAdapter() {
        super(DiffItem.DIFF_CALLBACK);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DiffItem item = this.getItem(position);
        // item.version is used as a drawable resource id, and 0 means no icon, so the view is
        // hidden with GONE.
        holder.icon.setImageResource(item.version);
        int visible = item.version != 0 ? View.VISIBLE : View.GONE;
        holder.icon.setVisibility(visible);
        holder.title.setText(item.key);
        // The divider is hidden only on the last row: with 3 items, position 2 equals 3 - 1 and
        // gets GONE, while positions 0 and 1 keep it.
        visible = this.getItemCount() - 1 != position ? View.VISIBLE : View.GONE;
        holder.divider.setVisibility(visible);
        // The position is captured at bind time and is only refreshed when the row is bound again.
        holder.itemView.setOnClickListener(new ActionClickListener(this, position, item, 0));
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.widget_quick_list_popup, parent, false));
    }

    /**
     * Stays null until assigned from outside.
     */
    public OnItemClickListener<DiffItem> listener;
    public final void submitItems(DiffItem... items) {
        // Each call replaces the whole list, which ListAdapter diffs against the previous one;
        // calling with no items clears the list.
        super.submitList(Arrays.asList(items));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;
        public final MaterialTextView title;
        public final View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per inflated row, and binding then reuses them.
            this.icon = itemView.findViewById(R.id.quick_list_popup_icon);
            this.title = itemView.findViewById(R.id.quick_list_popup_title);
            this.divider = itemView.findViewById(R.id.quick_list_popup_line);
        }
    }
}
