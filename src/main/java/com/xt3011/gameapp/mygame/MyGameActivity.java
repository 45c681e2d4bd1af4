/*
 * An activity that puts the user's games on two tabs, purchased first and downloaded second, in a
 * ViewPager2 with a TabLayout above it. initView sets up the toolbar and its title. initData
 * builds the page adapter and then links the tabs to the pager.
 */
package com.xt3011.gameapp.mygame;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseActivity;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityMyGameBinding;

import com.xt3011.gameapp.mygame.tab.DownloadedTab;
import com.xt3011.gameapp.mygame.tab.PurchasedTab;

import app.tabs.TabTextConfigurator;

import java.util.Arrays;

import app.tab.TabPage;

public class MyGameActivity extends BaseActivity<ActivityMyGameBinding> {

    public static final int DEFAULT_TAB = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_my_game;
    }

    @Override
    public final void initView() {
        // 设置工具栏
        setToolbar(binding.toolbar);
        // 设置标题
        binding.toolbar.setTitle("我的游戏");
    }

    /**
     * The list order sets the tab positions: 0 is PurchasedTab and 1 is DownloadedTab. setAdapter
     * must come before attach, because TabLayoutMediator throws if the pager has no adapter when
     * attach is called. TabTextConfigurator gets the page adapter so that it can label each tab.
     */
    @Override
    public final void initData() {

        // 创建页面适配器
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(this);
        // 设置页面列表
        pageAdapter.setItems(Arrays.asList(new TabPage[]{
                new PurchasedTab(),
                new DownloadedTab()
        }));

        // 绑定适配器到ViewPager2
        binding.viewPager.setAdapter(pageAdapter);
        // 关联TabLayout与ViewPager2
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                new TabTextConfigurator(pageAdapter, 2)
        ).attach();
    }
}
