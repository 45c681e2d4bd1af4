package com.android.widget.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.helper.ColorHelper;
import com.android.basis.helper.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.ViewClickDispatcher;
import tab.TabSelectListener;

/**
 * A scrollable row of text tabs bound to a ViewPager or a ViewPager2: the selected tab is drawn
 * in the accent colour with a line under it that follows the page scroll, and a click on a tab
 * turns to its page (see ViewClickDispatcher kind 4).
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Tab text size in px. */
    public float textSize;
    /** Height of the tabs in px; 0 lets them fill the layout. */
    public int tabHeight;
    public int tabCount;
    public int currentTab;
    /** Whether a click on a tab jumps to its page without the scroll animation. */
    public boolean snapOnTabClick;
    @Nullable
    public OnTabSelectListener onTabSelectListener;
    @Nullable
    public ViewPager viewPager;
    @Nullable
    public ViewPager2 viewPager2;
    /** The tab titles; when empty the pager adapter's page titles are used. */
    @NonNull
    public ArrayList<String> titles = new ArrayList<>();
    /** Keeps the tabs in step with a ViewPager2 (register it on the pager). */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private final int normalColor;
    private float scrollOffset;

    public SlidingTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public SlidingTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = DensityUtil.dpToPx(context, 2);
        selectedColor = ColorHelper.getAttrColorValue(context, androidx.appcompat.R.attr.colorAccent);
        normalColor = ColorHelper.setColorAlpha(Color.BLACK, 0.6f);
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Binds the tabs to a ViewPager with these titles.
     */
    public void setViewPager(@NonNull ViewPager pager, @NonNull List<String> titles) {
        this.viewPager = pager;
        this.titles = new ArrayList<>(titles);
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
        notifyDataSetChanged();
    }

    /** Same as setViewPager. */
    public void bindViewPager(@NonNull ViewPager pager, @NonNull List<String> titles) {
        setViewPager(pager, titles);
    }

    /** Same as setViewPager. */
    public void attachTo(@NonNull ViewPager pager, @NonNull List<String> titles) {
        setViewPager(pager, titles);
    }

    /**
     * Binds the tabs to a ViewPager, titled by its adapter's page titles.
     */
    public void setupWithViewPager(@NonNull ViewPager pager) {
        setViewPager(pager, new ArrayList<>());
    }

    public void setOnTabSelectListener(@Nullable TabSelectListener listener) {
        this.onTabSelectListener = OnTabSelectListener.of(listener);
    }

    /**
     * Rebuilds the tabs from the titles (or the pager's page titles) and selects the pager's page.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        List<String> labels = new ArrayList<>(titles);
        if (labels.isEmpty() && viewPager != null && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                labels.add(String.valueOf(adapter.getPageTitle(i)));
            }
        }
        tabCount = labels.size();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new AppCompatTextView(getContext());
            tab.setText(labels.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int padding = DensityUtil.dpToPx(getContext(), 12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new ViewClickDispatcher(this, 4));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    tabHeight > 0 ? tabHeight : LayoutParams.MATCH_PARENT));
        }
        int current = viewPager2 != null ? viewPager2.getCurrentItem() : viewPager != null ? viewPager.getCurrentItem() : 0;
        updateSelection(current);
    }

    public int getTabCount() {
        return tabCount;
    }

    public TextView getTitleView(int index) {
        return (TextView) tabsContainer.getChildAt(index);
    }

    /** Same as getTitleView. */
    public TextView getTabTextView(int index) {
        return getTitleView(index);
    }

    private void onScrolled(int position, float offset) {
        currentTab = position;
        scrollOffset = offset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private void updateSelection(int position) {
        currentTab = position;
        scrollOffset = 0f;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null)
            return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && scrollOffset > 0f) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }
}
