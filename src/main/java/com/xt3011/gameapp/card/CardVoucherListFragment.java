/*
 * Splits the card voucher list into unused, used and expired pages, each a StatusTab carrying the
 * "type" flag. A segment tab bar and the view pager drive each other, and every selection recolors
 * the count badges. onRefreshCount places a count such as "(5)" into the badge of the tab whose
 * position matches the status ordinal and positions it relative to the tab text.
 */
package com.xt3011.gameapp.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.widget.tabs.SegmentTabLayout;
import com.android.widget.tabs.TabMsgView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCardVoucherListBinding;

import app.card.StatusTab;
import app.card.VoucherStatus;

import tab.TabSelectListener;

import com.xt3011.gameapp.card.callback.OnRefreshCountCallback;

/**
 * APP区卡券中心
 */
public class CardVoucherListFragment extends BaseFragment<FragmentCardVoucherListBinding> implements OnRefreshCountCallback {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card_voucher_list;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing "type" argument defaults to true.
        boolean showSpecialGame = bundle.getBoolean("type", true);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setItems(
                new StatusTab(this, VoucherStatus.UNUSED, showSpecialGame),
                new StatusTab(this, VoucherStatus.USED, showSpecialGame),
                new StatusTab(this, VoucherStatus.EXPIRED, showSpecialGame)
        );
        binding.viewPager.setAdapter(adapter);
        // Keeps every status page alive, so switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.segmentTabLayout.setIndicatorAnimEnable(true);
        binding.segmentTabLayout.setTabData(adapter.getTitles().toArray(new String[0]));
        // Colors the badges for the first tab before any selection event has been received.
        updateTabColors(0);
        binding.segmentTabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab selection moves the pager and the page listener below moves the tab bar
                // back; both update the colors, so either input keeps the two in step.
                binding.viewPager.setCurrentItem(position);
                updateTabColors(position);
            }

            @Override
            public void onTabReselected() {}
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.segmentTabLayout.setCurrentTab(position);
                updateTabColors(position);
            }
        });
    }

    @Override
    public void onRefreshCount(@NonNull VoucherStatus status, int count) {
        // Updates arriving before the tab bar has tabs are dropped.
        if (binding.segmentTabLayout.getTabCount() <= 0) return;
        // 实时更新Tab消息数
        SegmentTabLayout tabLayout = binding.segmentTabLayout;
        int position = status.ordinal();
        int tabCount = tabLayout.tabCount;
        // The position comes from the status ordinal and is clamped to the last tab, e.g. ordinal
        // 3 with 3 tabs uses index 2.
        int tipIndex = position >= tabCount ? tabCount - 1 : position;
        TabMsgView tipView = tabLayout.tabsContainer.getChildAt(tipIndex).findViewById(R.id.tab_msg_tip);
        // 设置Tip文本大小
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        // A count of 0 hides the badge, though its text is still set to "(0)".
        tipView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tipView.setText(String.format("(%s)", count));
        tipView.setBackgroundColor(Color.TRANSPARENT);
        tipView.setStrokeWidth(0);
        Context context = requireContext();
        // Converts the x28 dimension from pixels to dp, rounded, e.g. 56 px at density 2 gives
        // 28.5, which truncates to 28.
        int tip_size = (int) (getResources()
                .getDimensionPixelSize(R.dimen.x28) /
                context.getResources().getDisplayMetrics().density + 0.5);
        // 设置Tip边距
        float bottomPadding = tip_size - 18;
        View msgView = tabLayout.tabsContainer.getChildAt(tipIndex).findViewById(R.id.tab_msg_tip);
        if (msgView != null) {
            Paint textPaint = tabLayout.textPaint;
            textPaint.setTextSize(tabLayout.textSize);
            // Text height is measured with the tab's text size so the badge is placed relative to
            // the tab label.
            float textHeight = textPaint.descent() - textPaint.ascent();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dp2px(tabLayout.getContext(), 4.0F);
            int tabHeight = tabLayout.tabHeight;
            // The cast applies before the division, so with tabHeight 100, textHeight 40 and 10 dp
            // equal to 20 px, the margin is 60 / 2 − 20 = 10; a tab height of 0 or less uses the
            // padding alone.
            layoutParams.topMargin = tabHeight > 0
                    ? (int) (tabHeight - textHeight) / 2 - DensityUtil.dp2px(tabLayout.getContext(), bottomPadding)
                    : DensityUtil.dp2px(tabLayout.getContext(), bottomPadding);
            msgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Gives the selected tab's badge white text and every other badge the theme accent color.
     */
    public final void updateTabColors(int position) {
        if (binding.segmentTabLayout.getTabCount() <= 0) return;
        int accentColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        for (int i = 0; i < binding.segmentTabLayout.getTabCount(); i++) {
            SegmentTabLayout tabLayout = binding.segmentTabLayout;
            // Clamping the index keeps the child lookup within the tabs the layout holds.
            int index = i >= tabLayout.tabCount ? tabLayout.tabCount - 1 : i;
            TabMsgView imageView = tabLayout.tabsContainer.getChildAt(index).findViewById(R.id.tab_msg_tip);
            imageView.setTextColor((position == i)? Color.WHITE: accentColor);
        }
    }
}
