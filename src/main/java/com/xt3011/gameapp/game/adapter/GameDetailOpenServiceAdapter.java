/*
 * Renders one card for a single open-service period, which hosts a nested list of entries.
 * getItemCount always reports exactly one row, whatever the number of entries. The card's title
 * text and color depend on the period chosen at construction. Callers fill the card through
 * setItems, which replaces the stored entries and rebinds it. Binding hands at most two entries to
 * a GameDetailOpenServiceListAdapter owned by the ViewHolder, and shows the expand control only
 * when more than two exist. The same period is passed into each ViewHolder, so the nested rows are
 * styled to match the card.
 */
package com.xt3011.gameapp.game.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.ColorUtils;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listener2.DispatchClickListener;

import app.model2.GameMeterResponse;

public class GameDetailOpenServiceAdapter extends RecyclerView.Adapter<GameDetailOpenServiceAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime, and read both when binding the title and when creating the
     * holder's nested adapter.
     */
    @NonNull public final GameMeterResponse.MeterPeriod openStatus;
    /**
     * The same list object stays in place for the adapter's whole life. setItems changes only its
     * contents.
     */
    @NonNull public final ArrayList<GameMeterResponse.GameMeterItem> items = new ArrayList<>();

    public GameDetailOpenServiceAdapter(@NonNull GameMeterResponse.MeterPeriod openStatus) {
        this.openStatus = openStatus;
    }

    // Collapsed view shows at most the first two items
    @NonNull
    public final List<GameMeterResponse.GameMeterItem> getVisibleItems(boolean expand) {
        // Empty input returns an immutable shared list, so callers must not add to the result.
        if (items.isEmpty())
            return Collections.emptyList();
        // With one or two entries the live field itself is returned, not a copy, whatever expand
        // says.
        if (items.size() <= 2)
            return items;
        // With five entries and expand false, this returns a view of indices 0 and 1 backed by
        // items, not a separate list.
        return expand ? items : items.subList(0, 2);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(@NonNull List<GameMeterResponse.GameMeterItem> items) {
        // Clearing and refilling keeps the final field's identity, then the full-data notification
        // rebinds the single card.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // The section is always one card, even when items is empty, in which case the nested list
        // is simply given nothing.
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int accentColor = ColorUtils.getThemeColor(holder.itemView.getContext(), R.attr.colorAccent);
        int blackColor = ColorUtils.getThemeColor(holder.itemView.getContext(), R.attr.textColorPrimary);
        // The expand control appears only when the collapsed view hides something. With three
        // entries it is visible, and with two it is gone.
        holder.expandLayout.setVisibility(items.size() > 2 ? View.VISIBLE : View.GONE);
        // TODAY takes the accent color. NOW and every other period use the primary text color and
        // differ only in title text.
        switch (openStatus) {
            case TODAY: {
                holder.titleView.setText("今日新服");
                holder.titleView.setTextColor(accentColor);
            } break;
            case NOW: {
                holder.titleView.setText("即将开服");
                holder.titleView.setTextColor(blackColor);
            } break;
            default: {
                holder.titleView.setText("往日开服");
                holder.titleView.setTextColor(blackColor);
            } break;
        }
        // Each bind resets the nested list to the collapsed two-entry view, so any expanded state
        // is not carried across rebinds.
        holder.listAdapter.setItems(getVisibleItems(false));
        // A fresh listener is installed on every bind, built with this adapter and the current
        // holder.
        holder.expandLayout.setOnClickListener(new DispatchClickListener(13, this, holder));
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The period is handed to the holder so its nested adapter is created for the same period
        // as this card.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_open_service, parent, false),
                openStatus);
    }

    /**
     * One holder owns one nested list adapter. That adapter is created once here and kept for
     * every later bind of this holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView titleView;
        public final LinearLayout expandLayout;
        public final MaterialTextView expandTextView;
        public final AppCompatImageView arrowView;
        public final GameDetailOpenServiceListAdapter listAdapter;

        public ViewHolder(@NonNull View itemView,
                          GameMeterResponse.MeterPeriod status) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.game_open_service_title);
            this.expandLayout = itemView.findViewById(R.id.game_open_service_expend);
            this.expandTextView = itemView.findViewById(R.id.game_open_service_expend_text);
            this.arrowView = itemView.findViewById(R.id.game_open_service_expend_arrow);
            RecyclerView listRecyclerView = itemView.findViewById(R.id.game_open_service_list);
            // The nested list needs its own layout manager; this one is a vertical
            // LinearLayoutManager bound to the card's context.
            listRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            this.listAdapter = new GameDetailOpenServiceListAdapter(status);
            listRecyclerView.setAdapter(listAdapter);
        }
    }
}
