/*
 * Hosts a pager with three order tabs and a toolbar. initData wires the pager adapter and the tab
 * strip, and initView only installs the toolbar.
 */
package com.xt3011.gameapp.order;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseActivity;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityOrderListBinding;

import app.order.ui.RechargeOrderTab;
import app.order.ui.RebateOrderTab;
import app.order.ui.TradeOrderTab;

public class OrderListActivity extends BaseActivity<ActivityOrderListBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    public final void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // Tab order is fixed: recharge, rebate, then trade. The titles given to the tab layout
        // come from the same adapter, so labels stay lined up with the pages.
        adapter.setItems(new RechargeOrderTab(), new RebateOrderTab(), new TradeOrderTab());
        binding.viewPager.setAdapter(adapter);
        // An offscreen limit of 1 keeps one neighbouring page on each side alive while swiping.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.attachTo(binding.viewPager, adapter.getTitles());
    }

    @Override
    public final void initView() {
        this.setToolbar(binding.toolbar);
    }
}
