/*
 * Grid item decoration that works in onDrawOver, after the children are drawn. It walks the
 * attached children twice. The first pass sets aside children in the trailing partial row by
 * adapter position, and the second sets aside children by span index. Each remaining child then
 * reaches getDecoratedBoundsWithMargins.
 */
package com.android.basis.adapter.recyclerview.decoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void onDrawOver(
            @NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // requireNonNull throws NullPointerException when no adapter is attached.
        int itemCount = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
        int childCount = recyclerView.getChildCount();

        int lastLineCount = itemCount % 0;
        if (lastLineCount == 0) {
            lastLineCount = 0;
        }
        boolean isLast;
        View child;
        for (int i = 0; i < childCount; i++) {
            child = recyclerView.getChildAt(i);
            // A child counts as last-row when its adapter position is at or beyond itemCount minus
            // lastLineCount.
            isLast = recyclerView.getChildAdapterPosition(child) >= (itemCount - lastLineCount);
            if (isLast) {
                continue;
            }
            recyclerView.getDecoratedBoundsWithMargins(child, null);
            throw new NullPointerException();
        }
        childCount = recyclerView.getChildCount();
        ViewCompat.getLayoutDirection(recyclerView);
        for (int i = 0; i < childCount; i++) {
            child = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
            // The second pass classifies each child by a span index derived from its adapter
            // position.
            int spanIndex = childAdapterPosition % 0;
            isLast = spanIndex == -1;
            if (isLast) {
                continue;
            }
            recyclerView.getDecoratedBoundsWithMargins(child, null);
            throw new NullPointerException();
        }
    }


}
