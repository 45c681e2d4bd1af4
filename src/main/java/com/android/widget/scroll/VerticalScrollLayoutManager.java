/*
 * Stacks every adapter item in one column, top to bottom, and scrolls the column by shifting the
 * attached children. onLayoutChildren places all items at once, moved up by the current scroll
 * amount, and totals their heights in contentSize. scrollVerticallyBy clamps each step against
 * that total, so scrolling only moves once a layout pass has run.
 */
package com.android.widget.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out one after the other vertically and scrolls them vertically, from the first
 * item to the end of the last one.
 */
public class VerticalScrollLayoutManager extends AutoScrollLayoutManager {
    /**
     * Pixels scrolled down from the top, kept between 0 and the limit in scrollVerticallyBy;
     * layout subtracts it, so a relayout keeps the position.
     */
    private int scrolled;
    private int contentSize;

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Top padding 10 and scrolled 50 start the first item at -40.
        int offset = getPaddingTop() - scrolled;
        contentSize = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int size = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, getPaddingLeft(), offset, getPaddingLeft() + getDecoratedMeasuredWidth(child), offset + size);
            offset += size;
            contentSize += size;
        }
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The scroll limit is the content height minus the padded view height, never below 0: 800
        // of content in a 500px view with 0 padding allows 300.
        int max = Math.max(0, contentSize - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(scrolled + delta, max));
        // Returning only the distance really moved tells RecyclerView when an edge is hit: at 280
        // of 300, a delta of 50 consumes 20.
        int consumed = target - scrolled;
        scrolled = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
