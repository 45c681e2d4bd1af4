/*
 * Top-level screen of the find-game tab, with three pager pages: ranking, category and
 * open-service. The selected tab's text is enlarged and bolded, and every page change or resume
 * reports a screen index for the current page to PopupManager. A badge on the download button
 * follows the stored download records, but it only changes while an account is logged in. The
 * search bar and download button share one click listener class, told apart by an index.
 */
package com.xt3011.gameapp.find;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xt3011.gameapp.main.viewmodel.MainTab;
import app.popup2.PopupManager;
import app.tabs.CategoryTab;
import app.tabs.FindGameTabClickListener;
import app.tabs.OpenServiceTab;
import app.tabs.RankingTab;
import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.badge.BadgeDrawable;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentFindGameBinding;

import java.util.List;

public class FindGameFragment extends BaseFragment<FragmentFindGameBinding> {

    public static final int DEFAULT_INDEX = 0;
    public BadgeDrawable badge;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_find_game;
    }

    @Override
    public final void initData() {
        // Both sizes are read in pixels, matching the pixel unit that updateTabStyles uses.
        final int selectedSize = this.getResources().getDimensionPixelSize(R.dimen.x36);
        final int normalSize = this.getResources().getDimensionPixelSize(R.dimen.x30);
        final ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setItems(new RankingTab(this),
                new CategoryTab(this), new OpenServiceTab(this));
        this.binding.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, 3 here, so every page stays alive while
        // switching.
        this.binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        this.binding.tabLayout.bindViewPager(
                this.binding.viewPager, adapter.getTitles());
        // Styles page 0 as selected up front, because the page-change listener only fires on later
        // changes.
        this.updateTabStyles(0, normalSize, selectedSize);
        this.binding.viewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public final void onPageSelected(int position) {
                        FindGameFragment.this.updateTabStyles(position, normalSize, selectedSize);
                        FindGameFragment.this.reportCurrentTab();
                    }
                });
    }

    @Override
    public final void initView() {
        final int margin = this.getResources().getDimensionPixelSize(R.dimen.x10);
        final int color = ColorUtils.getThemeColor(this.requireContext(), R.attr.colorAccent);
        this.badge = BadgeDrawable.create(this.requireContext());
        this.badge.setBackgroundColor(color);
        this.badge.setHorizontalOffset(margin);
        this.badge.setVerticalOffset(margin);
        // The search bar gets index 0 and the download button index 1 on the same listener class.
        ViewHelper.setDebouncedClickListener(new FindGameTabClickListener(this, 0), binding.searchBar);
        // The download list is observed with this fragment as lifecycle owner, and every change
        // calls updateBadge with the full list.
        GameDownloadHelper.getInstance().getDao().observeAll().observe(this,
                downloads -> updateBadge(this, downloads));
        ViewHelper.setDebouncedClickListener(new FindGameTabClickListener(this, 1), binding.downloadAction);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.reportCurrentTab();
    }

    public final void reportCurrentTab() {
        int currentItem = this.binding.viewPager.getCurrentItem();
        // Pages 1 and 2 map to 6 and 7. Page 0, and any other index, falls back to 5.
        int screenIndex = 5;
        if (currentItem == 1) {
            screenIndex = 6;
        } else if (currentItem == 2) {
            screenIndex = 7;
        }
        PopupManager.getInstance().setScreenSize(MainTab.FIND_GAME.ordinal(), screenIndex);
    }

    public final void updateTabStyles(int position, int normalSize, int selectedSize) {
        // Every tab is restyled on each call, so the previously selected tab goes back to the
        // normal size and weight.
        for (int i = 0; i < this.binding.tabLayout.getTabCount(); ++i) {
            boolean selected = i == position;
            TextView tabView = this.binding.tabLayout.getTabTextView(i);
            // Both sizes are raw pixels from the dimension resources.
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedSize : normalSize);
            tabView.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD)
                    : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public static void updateBadge(FindGameFragment fragment, List<?> downloads) {
        boolean hasDownloads = !downloads.isEmpty();
        // The empty check runs first, so downloads must be non-null. When logged out, the method
        // returns without attaching or detaching, and the badge keeps its previous state.
        if (!AccountHelper.getInstance().isLoggedIn()) return;
        if (hasDownloads) {
            ViewHelper.attachBadge(fragment.badge, fragment.binding.downloadAction);
        } else {
            ViewHelper.detachBadge(fragment.badge, fragment.binding.downloadAction);
        }
    }
}
