/*
 * Builds a tab pager with one ConfiguredOrderTab for each OrderFilter value, in enum declaration
 * order, and links the tab layout to it. A custom back-press action is installed only when the
 * host activity is RebateApplyActivity.
 */
package com.xt3011.gameapp.order;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentOrderTypeBinding;
import com.xt3011.gameapp.rebate.RebateApplyActivity;

import app.order.ui.ConfiguredOrderTab;

import java.util.ArrayList;
import java.util.List;

import app.model2.OrderFilter;

import app.gamedetail.FragmentActionRunnable;

public class RebateOrderTypeFragment extends BaseFragment<FragmentOrderTypeBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_order_type;
    }

    @Override
    public final void initData() {
        List itemList = new ArrayList<>();
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        // Adding a value to OrderFilter adds a tab here with no other change. The offscreen limit
        // keeps one neighbouring page alive.
        for (OrderFilter orderType : OrderFilter.values()) {
            itemList.add(new ConfiguredOrderTab(orderType));
        }
        adapter.setItemList(itemList);
        binding.orderViewPager.setAdapter(adapter);
        binding.orderViewPager.setOffscreenPageLimit(1);
        binding.orderTabLayout.setupWithViewPager(binding.orderViewPager);
    }

    @Override
    public final void initView() {
        // Hosts other than RebateApplyActivity keep the default back handling.
        if (requireActivity() instanceof RebateApplyActivity) {
            // 申请返利订单列表
            this.setOnHandleBackPressed(new FragmentActionRunnable(this, 2));
        }
    }
}
