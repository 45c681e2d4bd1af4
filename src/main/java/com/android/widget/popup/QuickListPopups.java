/*
 * Builds a popup Builder whose content is a vertically scrolling RecyclerView driven by the given
 * adapter; the caller still calls build() on the returned Builder to create the popup.
 */
package com.android.widget.popup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.R;

/**
 * 基于 {@link QuickListPopupAdapter} 的快捷弹框列表
 */
public final class QuickListPopups {
    @NonNull
    public static QuickPopup.Builder createListPopup(@NonNull Context context, QuickListPopupAdapter adapter) {
        // One dimension resource supplies all four paddings of the list.
        int marginLength = context.getResources().getDimensionPixelSize(R.dimen.x10);

        // 列表主体
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setPaddingRelative(marginLength, marginLength, marginLength, marginLength);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With clipping to padding off, rows scroll through the padding area instead of being cut
        // off at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(adapter);

        QuickPopup.Builder builder = new QuickPopup.Builder(context);
        builder.customView = recyclerView;
        return builder;
    }
}
