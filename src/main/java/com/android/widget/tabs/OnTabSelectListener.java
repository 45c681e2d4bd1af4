package com.android.widget.tabs;

import androidx.annotation.Nullable;

import tab.TabSelectListener;

/**
 * What the tab layouts tell when a tab is clicked: a newly selected tab, or the selected one
 * again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect();

    /**
     * The screens' TabSelectListener as an OnTabSelectListener; null stays null.
     */
    @Nullable
    static OnTabSelectListener of(@Nullable TabSelectListener listener) {
        if (listener == null)
            return null;
        return new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                listener.onTabSelected(position);
            }

            @Override
            public void onTabReselect() {
                listener.onTabReselected();
            }
        };
    }
}
