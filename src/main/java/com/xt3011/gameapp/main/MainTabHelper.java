/*
 * Builds and restyles the bottom tabs of a TabLayout that is bound to a ViewPager.
 * setupWithViewPager must run first: it stores both views and adds one TabItemView per adapter
 * page, with that page's default icon and the unselected colour. After that, a tab click or a
 * direct call to setTabSelected moves the pager and restyles every tab, so exactly one tab shows
 * the selected colour and icon.
 */
package com.xt3011.gameapp.main;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.TabItemView;

import java.util.concurrent.atomic.AtomicReference;

public class MainTabHelper implements
        TabLayout.OnTabSelectedListener {

    /**
     * These hold the views from setupWithViewPager; setTabSelected does nothing until both are
     * set.
     */
    private final AtomicReference<TabLayout> tabLayout = new AtomicReference<>();
    private final AtomicReference<ViewPager> viewPager = new AtomicReference<>();

    public void setupWithViewPager(TabLayout tabLayout,
                                   ViewPager viewPager) {
        // Without an adapter there are no pages to build tabs from, so setup is skipped and the
        // references stay empty.
        if(tabLayout == null || viewPager == null
                || viewPager.getAdapter() == null)
            return;
        this.tabLayout.set(tabLayout);
        this.viewPager.set(viewPager);
        final Context ctx = tabLayout.getContext();
        // The adapter must be a FragmentPagerAdapter, or this cast throws ClassCastException.
        final FragmentPagerAdapter fpa =
                (FragmentPagerAdapter) viewPager.getAdapter();
        for(int i = 0; i < fpa.getCount(); i++) {
            int res = getTabDefaultIcon(i);
            String title = fpa.getPageTitle(i) == null
                    ? "" : fpa.getPageTitle(i).toString();
            TabItemView itemView = new TabItemView(tabLayout.getContext());
            itemView.setIcon(res)
                    .setText(title)
                    .setTextColor(ContextCompat
                            .getColor(ctx, R.color.trade_tab_underline_unselected));
            // Each tab uses its item view as its custom view; setTabSelected(Tab, boolean) later
            // reads it back and casts it to restyle the tab.
            tabLayout.addTab(tabLayout.newTab().setCustomView(itemView));
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Routes a tab click through the index method, so the ViewPager follows the click and
        // every tab is restyled together.
        setTabSelected(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setTabSelected(int tabIndex) {
        if(tabLayout.get() == null || viewPager.get() == null)
            return;
        // An index past the last tab falls back to the first; with four tabs, index 7 selects tab
        // 0.
        if(tabLayout.get().getTabCount() <= tabIndex)
            tabIndex = 0;
        viewPager.get().setCurrentItem(tabIndex, false);
        for(int i = 0; i < tabLayout.get().getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.get().getTabAt(i);
            if(tab != null)
                setTabSelected(tab, i == tabIndex);
        }
    }

    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        TabItemView titleView = (TabItemView) tab.getCustomView();
        if(titleView != null) {
            Context ctx = titleView.getContext();
            titleView.setTextColor(ContextCompat.getColor(ctx,
                    selected ? R.color.text_main_orange
                            : R.color.trade_tab_underline_unselected));
            // Icons are only defined for positions 0 to 3; a tab at a later position changes text
            // colour but keeps its icon.
            switch (tab.getPosition()) {
                case 0:titleView.setIcon(selected ? R.drawable.main_rb_recommend_sel
                        : R.drawable.main_rb_recommend_default);
                    break;
                case 1:titleView.setIcon(selected ? R.drawable.main_rb_circle_sel
                        : R.drawable.main_rb_circle_default);
                    break;
                case 2:titleView.setIcon(selected ? R.drawable.main_rb_shop_sel
                        : R.drawable.main_rb_shop_default);
                    break;
                case 3:titleView.setIcon(selected ? R.drawable.main_rb_mine_sel
                        : R.drawable.main_rb_mine_default);
                    break;
            }
        }
    }

    private int getTabDefaultIcon(int resId) {
        switch (resId) {
            // Because default shares case 0, any page index other than 1 to 3 gets the recommend
            // icon; index 5, for example, shows it.
            default:
            case 0:return R.drawable.main_rb_recommend_default;
            case 1:return R.drawable.main_rb_circle_default;
            case 2:return R.drawable.main_rb_shop_default;
            case 3:return R.drawable.main_rb_mine_default;
        }
    }
}
