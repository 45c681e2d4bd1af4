/*
 * Lists the dated entries for one open-service period as rows along a vertical timeline. setItems
 * hands a copy of the incoming list to ListAdapter, which diffs it using
 * GameMeterResponse.diffCallback. getItemViewType classifies each position as single, first, last
 * or middle. onCreateViewHolder turns that class into which connector lines the row's TimelineView
 * draws. Binding styles every row from the period: TODAY rows get their own background image, an
 * accent date and white text, while other periods use primary and secondary text colors.
 */
package com.xt3011.gameapp.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.widget.TimelineView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.GameMeterResponse;

public class GameDetailOpenServiceListAdapter extends ListAdapter<GameMeterResponse.GameMeterItem, GameDetailOpenServiceListAdapter.ViewHolder> {

    /**
     * Read on every bind to pick the background and text colors, so all rows of one adapter share
     * a style.
     */
    @NonNull public final GameMeterResponse.MeterPeriod openStatus;

    public GameDetailOpenServiceListAdapter(@NonNull GameMeterResponse.MeterPeriod openStatus) {
        // Diffing of submitted lists is delegated to the shared callback on GameMeterResponse.
        super(GameMeterResponse.diffCallback);
        this.openStatus = openStatus;
    }

    public final void setItems(@NonNull List<GameMeterResponse.GameMeterItem> items) {
        // ListAdapter ignores a submit of the very list instance it already holds. A fresh copy
        // each time makes the diff always run, and it also stops later changes by the caller from
        // reaching the adapter.
        super.submitList(new ArrayList<>(items));
    }

    // Timeline line type by position: single item, first, last or middle
    @Override
    public final int getItemViewType(int position) {
        // Types are 3 for a lone row, 1 for the first row, 2 for the last row and 0 for any middle
        // row. For example, three rows give 1, 0 and 2, and a single row gives 3.
        int itemCount = getItemCount();
        if (itemCount == 1)
            return 3;
        if (position == 0)
            return 1;
        if (position == itemCount - 1)
            return 2;
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Item lookup goes through ListAdapter's current list, so the position must be within the
        // most recently submitted list.
        GameMeterResponse.GameMeterItem item = getItem(position);
        int accentColor = ColorUtils.getThemeColor(context, R.attr.colorAccent);
        int blackColor = ColorUtils.getThemeColor(context, R.attr.textColorPrimary);
        int grayDefaultColor = ColorUtils.getThemeColor(context, R.attr.textColorSecondary);
        // The background image is chosen per bind, so a recycled holder never keeps another
        // period's drawable.
        if (openStatus == GameMeterResponse.MeterPeriod.TODAY)
            holder.backgroundView.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_game_today_open_service));
        else
            holder.backgroundView.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_game_open_service));
        // The same start time feeds both the month/day date text and, below, the HH:mm time text.
        holder.dateView.setText(FormatUtils.formatTimestamp("MM月dd日", item.getStartTime()));
        holder.dateView.setTextColor(openStatus == GameMeterResponse.MeterPeriod.TODAY ? accentColor : blackColor);
        // On TODAY rows the area and time text turn white so they show against the TODAY
        // background image, while the date keeps the accent color.
        holder.areaView.setTextColor(openStatus == GameMeterResponse.MeterPeriod.TODAY ? Color.WHITE : blackColor);
        holder.areaView.setText(item.getName());
        holder.timeView.setTextColor(openStatus == GameMeterResponse.MeterPeriod.TODAY ? Color.WHITE : grayDefaultColor);
        holder.timeView.setText(FormatUtils.formatTime("HH:mm", Integer.valueOf(item.getStartTime())));
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Lines are fixed here per view type, not in onBindViewHolder, so a holder is only ever
        // reused for rows of the same type.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_game_detail_open_service_list, parent, false));
        TimelineView timelineView = holder.itemView.findViewById(R.id.game_open_service_time_line);
        // The start line is drawn for middle and last rows (0 and 2), and the end line for middle
        // and first rows (0 and 1). A lone row (3) therefore draws neither line, and the pieces
        // join into one continuous timeline.
        timelineView.drawStartLine = viewType == 0 || viewType == 2;
        timelineView.drawEndLine = viewType == 0 || viewType == 1;
        // Refreshing after changing both flags makes the TimelineView apply the new line choice.
        timelineView.refreshLines();
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView backgroundView;
        public final MaterialTextView dateView;
        public final MaterialTextView timeView;
        public final MaterialTextView areaView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            TimelineView timelineView = itemView.findViewById(R.id.game_open_service_time_line);
            // Both timeline lines start on; onCreateViewHolder then sets them by the row's view type.
            timelineView.drawStartLine = true;
            timelineView.drawEndLine = true;
            timelineView.refreshLines();
            this.dateView = itemView.findViewById(R.id.game_open_service_date);
            this.timeView = itemView.findViewById(R.id.game_open_service_time);
            this.areaView = itemView.findViewById(R.id.game_open_service_area);
            this.backgroundView = itemView.findViewById(R.id.game_open_service_background);
        }
    }
}
