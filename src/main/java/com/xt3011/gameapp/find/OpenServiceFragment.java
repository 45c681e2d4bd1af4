/*
 * Shows two pages, today's and upcoming server openings, with two icons that act as tabs. Swiping
 * calls updateTabSelection from the page-change listener. Icon clicks go to
 * OpenServiceClickListener, indexed 0 and 1, and the static selectors set the page and the icons
 * together.
 */
package com.xt3011.gameapp.find;

import androidx.viewpager.widget.ViewPager;

import app.tabs.OpenServiceClickListener;
import app.tabs.TodayOpenServiceTab;
import app.tabs.UpcomingOpenServiceTab;
import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentOpenServiceBinding;

public class OpenServiceFragment extends BaseFragment<FragmentOpenServiceBinding> {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_open_service;
    }

    @Override
    public final void initData() {
        // The icons are set for page 0 before the adapter exists, because the listener only
        // reports later changes.
        this.updateTabSelection(0);
        ViewPager viewPager = this.binding.servicePager;
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setItems(new TodayOpenServiceTab(),
                new UpcomingOpenServiceTab());
        viewPager.setAdapter(adapter);
        this.binding.servicePager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        updateTabSelection(position);
                    }
                });
    }

    @Override
    public final void initView() {
        this.binding.todayOpenServiceIcon.setOnClickListener(new OpenServiceClickListener(this, 0));
        this.binding.soonOpenServiceIcon.setOnClickListener(new OpenServiceClickListener(this, 1));
    }

    /**
     * Exactly one icon is selected at a time. Any index other than 0 selects the upcoming icon.
     */
    public final void updateTabSelection(int selectedIndex) {
        this.binding.todayOpenServiceIcon.setSelected(selectedIndex == 0);
        this.binding.soonOpenServiceIcon.setSelected(selectedIndex != 0);
    }

    /**
     * The icons are updated directly as well, so they stay right even if the pager was already on
     * this page and reports no page change.
     */
    public static void selectFirstPage(OpenServiceFragment fragment) {
        fragment.binding.servicePager.setCurrentItem(0);
        fragment.updateTabSelection(0);
    }

    /**
     * Same as selectFirstPage, but for the upcoming page at index 1.
     */
    public static void selectSecondPage(OpenServiceFragment fragment) {
        fragment.binding.servicePager.setCurrentItem(1);
        fragment.updateTabSelection(1);
    }
}
