/*
 * Lays every adapter item out in one row, left to right, and scrolls the row by shifting the
 * attached children. onLayoutChildren places all items at once, moved left by the current scroll
 * amount, and records their total width in contentSize. scrollHorizontallyBy clamps each step
 * against that width, so nothing scrolls until a layout pass has run.
 */
package com.android.widget.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out one after the other horizontally and scrolls them horizontally, from the first
 * item to the end of the last one.
 */
public class HorizontalScrollLayoutManager extends AutoScrollLayoutManager {
    /**
     * Pixels scrolled from the start, held between 0 and the maximum worked out in
     * scrollHorizontallyBy; the layout pass subtracts it, so a relayout keeps the row where it
     * was.
     */
    private int scrolled;
    private int contentSize;

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and re-added below, so after each pass every item is attached,
        // not only the visible ones.
        detachAndScrapAttachedViews(recycler);
        // With left padding 8 and scrolled 100, the first item starts at -92.
        int offset = getPaddingLeft() - scrolled;
        contentSize = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int size = getDecoratedMeasuredWidth(child);
            layoutDecorated(child, offset, getPaddingTop(), offset + size, getPaddingTop() + getDecoratedMeasuredHeight(child));
            offset += size;
            contentSize += size;
        }
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The largest scroll is the content width minus the padded viewport, never negative:
        // content 1000, width 400 and padding 20 each side give 1000 - 360 = 640.
        int max = Math.max(0, contentSize - (getWidth() - getPaddingLeft() - getPaddingRight()));
        int target = Math.max(0, Math.min(scrolled + delta, max));
        // Only the part that was actually moved is applied and returned, so RecyclerView sees the
        // edge: at scrolled 600 with max 640, a delta of 100 moves 40.
        int consumed = target - scrolled;
        scrolled = target;
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }
}
