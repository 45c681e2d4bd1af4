/*
 * Shows the bought or sold order lists as pager tabs, one page per status. The argument flag picks
 * the status array. That one array builds the tab pages and is also given to PageChangeListener,
 * so a page index maps to the same status in both.
 */
package com.xt3011.gameapp.order;

import android.os.Bundle;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentOrderTypeBinding;

import app.model2.TradeType;
import app.order.ui.OrderListTab;
import app.tab.TabPage;

import java.util.ArrayList;

/**
 * 用户, - 交易订单 - 存放 数据列表页
 */
public class TradeOrderSecondaryFragment extends BaseFragment<FragmentOrderTypeBinding> {

    public static final int INITIAL_INDEX = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_order_type;
    }

    @Override
    public final void initData() {
        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing flag defaults to true, which selects the buy statuses.
        final boolean currentType = args.getBoolean("trade_record_type", true /*默认值*/);
        TradeType[] statuses = currentType ? TradeType.getBuyStatusList() : TradeType.getSoldStatusList();

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this);
        {
            ArrayList<TabPage> tabsList = new ArrayList<>();
            for (TradeType status : statuses)
                tabsList.add(new OrderListTab(status, currentType));
            pagerAdapter.setItemList(tabsList);
        }

        binding.orderViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        binding.orderViewPager.setOffscreenPageLimit(1);
        binding.orderTabLayout.setupWithViewPager(binding.orderViewPager);
        binding.orderViewPager.addOnPageChangeListener(new PageChangeListener(statuses));
    }
}
