package com.xt3011.gameapp.recommend;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.popup2.PopupManager;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.InputUtils;
import com.android.basis.helper.ThemeUtils;
import com.android.basis.helper.ViewHelper;
import com.android.basis.helper.ViewUtils;
import com.android.widget.tabs.SlidingTabLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecommendBinding;

import app.recommend.BtTab;
import app.recommend.FeaturedTab;
import app.recommend.H5Tab;
import app.recommend.NormalTab;
import app.recommend.RecommendClickListener;
import app.recommend.RecommendObserver;
import app.event.EventHub;
import app.event.LoadResultCallback;
import app.request.UnreadMessageLoader;
import app.tab.TabPage;

import account.AccountConsumer;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import network2.StatisticsReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendFragment extends BaseFragment<FragmentRecommendBinding> {

    public static final int REQUEST_CODE = 0;

    public BadgeDrawable badgeDrawable;

    @Override
    public void initData() {
        ViewUtils.setOnClickListener(new RecommendClickListener(this, 0), binding.searchLayout);
        GameDownloadHelper.getInstance()
                .getDao().observeAll()
                .observe(this, new RecommendObserver(this, 0));

        ViewUtils.setOnClickListener(new RecommendClickListener(this, 1), binding.downloadIcon);
        EventHub helper = EventHub.getInstance();
        new UnreadMessageLoader().load(new LoadResultCallback(helper));
        helper.loadingEvent
                .observe(this, new RecommendObserver(this, 1));
        ViewUtils.setOnClickListener(new RecommendClickListener(this, 2), binding.messageIcon);
        AccountHelper.getInstance()
                .observeAccount(this, new AccountConsumer(2));
    }

    @Override
    public void initView() {
        int dimen = getResources().getDimensionPixelSize(R.dimen.x10);

        int badgeBgColor = ThemeUtils.resolveAttrColor(requireContext(), R.attr.colorAccent);

        badgeDrawable = BadgeDrawable.create(requireContext());
        badgeDrawable.setBackgroundColor(badgeBgColor);
        badgeDrawable.setHorizontalOffset(dimen);
        badgeDrawable.setVerticalOffset(dimen);

        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(this);
        // The order of these pages fixes the indices that reportCurrentTab maps to tab ids.
        pageAdapter.setItems(Arrays.asList(
                new FeaturedTab(this),
                new NormalTab(this),
                new BtTab(this),
                new H5Tab(this)
        ));
        binding.viewPager.setAdapter(pageAdapter);
        // Keeps one page on each side of the visible one alive.
        binding.viewPager.setOffscreenPageLimit(1);

        // 将标签栏与 ViewPager 及各页标题绑定
        SlidingTabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;
        ArrayList<String> titles = new ArrayList<>();
        for (TabPage item : pageAdapter.items) {
            titles.add(item.getTitle());
        }
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles.size() == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        // Each page needs exactly one title. With four pages the list must hold four entries, or
        // binding stops with an exception.
        if (titles.size() != viewPager.getAdapter().getItemCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        tabLayout.viewPager2 = viewPager;
        tabLayout.titles = new ArrayList<>(titles);
        // Unregistering first keeps the callback registered only once if this binding runs again
        // on the same ViewPager2.
        tabLayout.viewPager2.unregisterOnPageChangeCallback(tabLayout.pageChangeCallback);
        tabLayout.viewPager2.registerOnPageChangeCallback(tabLayout.pageChangeCallback);
        tabLayout.notifyDataSetChanged();

        int selectedSize = getResources().getDimensionPixelSize(R.dimen.x36);
        int normalSize = getResources().getDimensionPixelSize(R.dimen.x30);
        binding.viewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Every tab title is restyled on each selection, so only the selected one
                        // is bold at the x36 size. The rest go back to normal weight at x30.
                        for (int index = 0, total = binding.tabLayout.getTabCount(); index < total; index++) {
                            boolean matched = (index == position);
                            TextView tab = binding.tabLayout.getTitleView(index);
                            Typeface typeface = matched ? Typeface.defaultFromStyle(Typeface.BOLD) :
                                    Typeface.defaultFromStyle(Typeface.NORMAL);
                            tab.setTypeface(typeface);
                            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, matched ? selectedSize : normalSize);
                        }
                        reportCurrentTab();
                        // The first onPageSelected after the adapter is attached only sets the
                        // selected flag, so the initial page is not tracked. Every later selection
                        // sends event 8 with the page title, or an empty string when the title is
                        // empty.
                        if (!binding.viewPager.isSelected()) {
                            binding.viewPager.setSelected(true);
                        } else {
                            String title = pageAdapter.getTitle(position);
                            title = InputUtils.isNotEmpty(title) ? title.toString() : "";
                            StatisticsReporter.getInstance().reportStat(8, 0, title);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports again on resume so the reported tab matches the page shown when returning to
        // this screen.
        reportCurrentTab();
    }

    /**
     * Maps the current page index to the id reported for the recommend nav tab. Pages 0 to 3 give
     * 1 to 4, and any other index falls back to 1, so this must stay in step with the page order
     * set in initView.
     */
    public void reportCurrentTab() {
        int tabId;
        switch (binding.viewPager.getCurrentItem()) {
            case 1:
                tabId = 2;
                break;
            case 2:
                tabId = 3;
                break;
            case 3:
                tabId = 4;
                break;
            default:
                tabId = 1;
        }
        PopupManager.getInstance().setScreenSize(MainTab.RECOMMEND.ordinal(), tabId);
    }

    /**
     * Key 0 of RecommendObserver: the badge sits on the download icon while the download list has
     * entries. When logged out the badge keeps its previous state.
     */
    public static void applyGameList(RecommendFragment fragment, List<?> downloads) {
        if (!AccountHelper.getInstance().isLoggedIn()) return;
        if (downloads != null && !downloads.isEmpty()) {
            ViewHelper.attachBadge(fragment.badgeDrawable, fragment.binding.downloadIcon);
        } else {
            ViewHelper.detachBadge(fragment.badgeDrawable, fragment.binding.downloadIcon);
        }
    }

    /**
     * Other keys of RecommendObserver: the unread-message state puts the badge on the message
     * icon or takes it off.
     */
    public static void applyLoading(RecommendFragment fragment, Boolean hasUnread) {
        if (Boolean.TRUE.equals(hasUnread)) {
            ViewHelper.attachBadge(fragment.badgeDrawable, fragment.binding.messageIcon);
        } else {
            ViewHelper.detachBadge(fragment.badgeDrawable, fragment.binding.messageIcon);
        }
    }
}
