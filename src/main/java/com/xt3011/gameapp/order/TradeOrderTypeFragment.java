/*
 * Hosts two order pages, bought and sold, in a pager with two text tabs above it. Tab taps go
 * through debounced OrderTypeClickListener instances, and pager swipes go through an
 * onPageSelected callback. updateTabColors gives the target tab the primary text color and the
 * other one the secondary color. selectFirstTab and selectSecondTab recolor and switch the page
 * only when the pager has enough child views.
 */
package com.xt3011.gameapp.order;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentOrderTradeTypeBinding;

import app.order.ui.OrderTypeClickListener;

import page.OrderTabPage;

/**
 * 用户, - 交易订单 - 存放 买入类型和出售类型
 */
public class TradeOrderTypeFragment extends BaseFragment<FragmentOrderTradeTypeBinding> {

    public static final int INITIAL_TAB = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_order_trade_type;
    }

    @Override
    public final void initData() {
        //构建Adapter
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this);

        //设置Items
        pagerAdapter.setItems(
                //购买的
                new OrderTabPage(4)
                //销售的
                , new OrderTabPage(5)
        );

        //配置ViewPagerAdapter
        binding.orderTypeViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public final void initView() {
        //配置TextView的默认值
        final int unconsciousness = ColorUtils.getThemeColor(requireContext(), R.attr.textColorSecondary);
        // Both colors are resolved once from the theme and passed to every recoloring path below.
        final int selectedColor = ColorUtils.getThemeColor(requireContext(), R.attr.textColorPrimary);

        //配置背景色.
        ViewHelper.setBackgroundTint(-1, binding.orderTypeTabLayout);

        //切换默认选项
        updateTabColors(unconsciousness, binding.buyOrderTab, selectedColor);
        // The buy tab is colored as selected up front, matching the pager's first page; each tab
        // then gets its own listener carrying both colors and an index.
        ViewHelper.setDebouncedClickListener(new OrderTypeClickListener(this, unconsciousness, selectedColor, 0), binding.buyOrderTab);

        //切换状态
        ViewHelper.setDebouncedClickListener(new OrderTypeClickListener(this, unconsciousness, selectedColor, 1), binding.soldOrderTab);

        //页面改变事件
        binding.orderTypeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // Page 0 maps to the buy tab, and any other position maps to the sold tab.
                View targetTab = (0 == position)
                        ? getBindingOf().buyOrderTab : getBindingOfTabs().soldOrderTab;
                updateTabColors(unconsciousness, targetTab, selectedColor);
            }
        });
    }

    /**
     * 选中第1个tab.
     */
    public static void selectFirstTab(final int unconsciousness, final int selectedColor,
                                      View targetTab , TradeOrderTypeFragment fragment) {
        // getChildCount counts the page views the pager currently holds, not adapter items; with
        // none, neither the colors nor the page change.
        if (fragment.getBindingOf().orderTypeViewPager.getChildCount() >= 1) {
            fragment.updateTabColors(unconsciousness, targetTab, selectedColor);
            fragment.getBindingOf().orderTypeViewPager.setCurrentItem(0);
        }
    }

    /**
     * 选中第2个tab.
     */
    public static void selectSecondTab(final int unconsciousness, final int selectedColor,
                                       View targetTab, TradeOrderTypeFragment fragment) {
        // At least two page views must be present in the pager; otherwise the call does nothing.
        if (fragment.getBindingOf().orderTypeViewPager.getChildCount() >= 2) {
            fragment.updateTabColors(unconsciousness, targetTab, selectedColor);
            fragment.getBindingOf().orderTypeViewPager.setCurrentItem(1);
        }
    }

    /**
     * 更新tabs的颜色
     */
    public final void updateTabColors(final int unconsciousness, @NonNull View targetTab, final int selectedColor) {
        // Matching is by view id: the buy tab's id selects it, and any other view, not only the
        // sold tab, selects the sold tab.
        if (targetTab.getId() == getBindingOfTabs().buyOrderTab.getId()) {
            getBindingOfTabs().buyOrderTab.setTextColor(selectedColor);
            getBindingOfTabs().soldOrderTab.setTextColor(unconsciousness);
        } else {
            getBindingOfTabs().buyOrderTab.setTextColor(unconsciousness);
            getBindingOfTabs().soldOrderTab.setTextColor(selectedColor);
        }
    }

    private FragmentOrderTradeTypeBinding getBindingOf() {
        return binding;
    }

    private FragmentOrderTradeTypeBinding getBindingOfTabs() {
        return binding;
    }
}
