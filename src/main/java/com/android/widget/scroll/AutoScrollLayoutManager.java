/*
 * Abstract base for the auto-scroll layout managers; children added without layout params get
 * wrap-content in both directions, and subclasses supply the layout itself.
 */
package com.android.widget.scroll;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AutoScrollLayoutManager extends RecyclerView.LayoutManager {

    public final boolean autoScrollEnabled;//是否自动滚动

    public AutoScrollLayoutManager() {
        this.autoScrollEnabled = true;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
