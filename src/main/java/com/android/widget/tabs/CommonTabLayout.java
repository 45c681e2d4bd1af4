package com.android.widget.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tab.TabSelectListener;

/**
 * A row of tab views laid out in this layout (each tagged with its position and clicked through
 * ViewClickDispatcher kind 2); the selected one is marked selected.
 */
public class CommonTabLayout extends LinearLayout {
    public int currentTab;
    @Nullable
    public OnTabSelectListener onTabSelectListener;

    public CommonTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnTabSelectListener(@Nullable TabSelectListener listener) {
        this.onTabSelectListener = OnTabSelectListener.of(listener);
    }
}
