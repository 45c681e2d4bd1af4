/*
 * Builds a segmented control as a FrameLayout holding one horizontal LinearLayout of equal tabs
 * inside a rounded frame stroked in the accent colour. setTabData rebuilds the tabs from the
 * titles; each tab is a FrameLayout tagged with its index, holding a centred title and a hidden
 * TabMsgView. setTabData ends by calling setCurrentTab, which repaints every tab from its
 * position: accent fill and white text for the selected tab, transparent fill and accent text for
 * the others. setOnTabSelectListener stores a TabSelectListener wrapped as an OnTabSelectListener.
 */
package com.android.widget.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.basis.helper.ColorHelper;
import com.android.basis.helper.DensityUtil;
import com.xt3011.gameapp.R;

import app.ui.ViewClickDispatcher;
import tab.TabSelectListener;

/**
 * A segmented control: equal tabs side by side in a rounded frame, the selected one filled with
 * the accent colour. Each tab holds its title and a hidden message mark (R.id.tab_msg_tip);
 * a click selects the tab (see ViewClickDispatcher kind 3).
 */
public class SegmentTabLayout extends FrameLayout {
    /**
     * Child i is the tab for title i; setCurrentTab walks the children by index and casts each one
     * to FrameLayout.
     */
    public final LinearLayout tabsContainer;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Tab text size in px. */
    public float textSize;
    /** Height of the tabs in px; 0 lets them fill the layout. */
    public int tabHeight;
    public int tabCount;
    public int currentTab;
    /**
     * Null when no listener is set, since OnTabSelectListener.of maps null to null.
     */
    @Nullable
    public OnTabSelectListener onTabSelectListener;

    /**
     * Read once from the theme's colorAccent; used for the frame stroke, the selected fill and the
     * text of unselected tabs.
     */
    private final int accentColor;
    private boolean indicatorAnimEnable;

    public SegmentTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public SegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        // The container fills the frame, so the rounded stroke set below surrounds all tabs.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // setTabData reads this value when it builds each title, so a later change only reaches
        // tabs built afterwards.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        accentColor = ColorHelper.getAttrColorValue(context, androidx.appcompat.R.attr.colorAccent);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(DensityUtil.dpToPx(context, 4));
        frame.setStroke(DensityUtil.dpToPx(context, 1), accentColor);
        setBackground(frame);
    }

    /**
     * Builds one tab per title and selects the current tab.
     */
    public void setTabData(@NonNull String[] titles) {
        // Clearing first makes repeated calls replace the tabs rather than append to them.
        tabsContainer.removeAllViews();
        tabCount = titles.length;
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            // The index tag is the only per-tab data; every tab gets its own dispatcher, built
            // from this layout and the same kind.
            tab.setTag(i);
            tab.setOnClickListener(new ViewClickDispatcher(this, 3));
            LinearLayout content = new LinearLayout(getContext());
            content.setGravity(Gravity.CENTER);
            TextView title = new AppCompatTextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            content.addView(title);
            TabMsgView tip = new TabMsgView(getContext());
            // Every tab's mark has the same id, so a lookup must start from one tab's view; a
            // search from the whole layout would find only the first tab's mark.
            tip.setId(R.id.tab_msg_tip);
            tip.setVisibility(View.GONE);
            content.addView(tip, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Width 0 with weight 1 splits the width equally between the tabs; a tabHeight of 0 or
            // less makes each tab match the parent height.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    tabHeight > 0 ? tabHeight : LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection within the new count: currentTab 4 with 3 titles becomes 2, and with
        // no titles it becomes 0.
        setCurrentTab(Math.min(currentTab, Math.max(tabCount - 1, 0)));
    }

    /**
     * Marks the tab at position as selected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setBackgroundColor(selected ? accentColor : Color.TRANSPARENT);
            // Depends on the structure that setTabData builds (tab, then LinearLayout, then the
            // title at index 0); any other child order fails this cast.
            TextView title = (TextView) ((LinearLayout) tab.getChildAt(0)).getChildAt(0);
            title.setTextColor(selected ? Color.WHITE : accentColor);
            // When enabled, every tab, selected or not, fades to full opacity over 150 ms.
            if (indicatorAnimEnable) {
                tab.animate().alpha(1f).setDuration(150L).start();
            }
        }
    }

    /** Whether selecting a tab is animated. */
    public void setIndicatorAnimEnable(boolean enable) {
        this.indicatorAnimEnable = enable;
    }

    public int getTabCount() {
        return tabCount;
    }

    public void setOnTabSelectListener(@Nullable TabSelectListener listener) {
        this.onTabSelectListener = OnTabSelectListener.of(listener);
    }
}
