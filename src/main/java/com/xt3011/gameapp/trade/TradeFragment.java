/*
 * Hosts the three trade tabs in a ViewPager linked to a tab strip, and styles the title of the
 * selected tab. Both tab taps and page swipes go through updateTabStyle, so the titles stay in
 * step whichever way the page changes. When the fragment resumes or the first page is selected,
 * trackCurrentTab reports a screen size to PopupManager for the trade main tab.
 */
package com.xt3011.gameapp.trade;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentTradeBinding;

import app.popup2.PopupManager;
import app.trade.listener.BuyAccountTab;
import app.trade.listener.MyTradeTab;
import app.trade.listener.TradeNoticeTab;

import tab.TabSelectListener;

import com.xt3011.gameapp.main.viewmodel.MainTab;

public class TradeFragment extends BaseFragment<FragmentTradeBinding> {

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Pixel sizes read from dimensions in initView; they stay 0 until then, and updateTabStyle
     * uses them.
     */
    public int normalTextSize;
    public int selectedTextSize;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_trade;
    }

    @Override
    public final void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setItems(
                new BuyAccountTab(),
                new MyTradeTab(),
                new TradeNoticeTab());
        binding.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one in memory.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setViewPager(binding.viewPager, adapter.getTitles());
        updateTabStyle(DEFAULT_TAB_INDEX);
    }

    @Override
    public final void initView() {
        normalTextSize = getResources().getDimensionPixelSize(R.dimen.x30);
        selectedTextSize = getResources().getDimensionPixelSize(R.dimen.x36);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onTabReselected() {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
                // Updates PopupManager when the pages are swiped, and onResume does the same when
                // the fragment comes back into view.
                trackCurrentTab();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        trackCurrentTab();
    }

    /**
     * Only while tab 0 is current does this set PopupManager's screen size for MainTab.TRADE.
     * Other tabs leave it unchanged.
     */
    public final void trackCurrentTab() {
        if (binding.viewPager.getCurrentItem() == DEFAULT_TAB_INDEX)
            PopupManager.getInstance()
                    .setScreenSize(MainTab.TRADE.ordinal(), 8);
    }

    /**
     * Enlarges and bolds the title at position and sets every other tab back to normal; for
     * position 1 of 3, tab 1 gets x36 bold and tabs 0 and 2 get x30 normal. Sizes are already in
     * pixels, hence COMPLEX_UNIT_PX, and requestLayout runs because a new text size changes the
     * title's width.
     */
    public final void updateTabStyle(int position) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            boolean select = i == position;
            TextView textView = binding.tabLayout.getTitleView(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, select ? selectedTextSize : normalTextSize);
            textView.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));
            textView.requestLayout();
        }
    }
}
