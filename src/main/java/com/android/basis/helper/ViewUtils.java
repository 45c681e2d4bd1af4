package com.android.basis.helper;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.LinearDividerDecoration;

/**
 * View helpers for the callers that name it ViewUtils.
 */
public final class ViewUtils {
    /**
     * Sets a debounced click listener on each view (see ViewHelper.setDebouncedClickListener).
     */
    public static void setOnClickListener(View.OnClickListener listener, @NonNull View... views) {
        for (View view : views) {
            ViewHelper.setDebouncedClickListener(listener, view);
        }
    }

    /**
     * Puts spacing pixels of empty space between the items of a vertical list (none after the
     * last one).
     */
    public static void setItemSpacing(int spacing, @NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(LinearDividerDecoration.newBuilder(recyclerView.getContext())
                .setSize(spacing)
                .setColor(Color.TRANSPARENT)
                .setEndSkipCount(1)
                .build());
    }
}
