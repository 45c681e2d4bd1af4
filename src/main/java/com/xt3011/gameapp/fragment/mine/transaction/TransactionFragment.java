/*
 * Shows two tabs, for bought and sold items, over a ViewPager. Its pages are a BoughtFragment and
 * a SoldFragment, each created on first request and kept in a field. initData builds the title
 * array and installs the pager adapter, and only then attaches the sliding tab layout to that
 * pager.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class TransactionFragment extends Fragment {

    @BindView(R.id.shop_slidingtablayout)
    SlidingTabLayout shopSlidingtablayout;
    @BindView(R.id.shop_viewpager)
    ViewPager shopViewpager;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    Unbinder unbinder;
    private BoughtFragment boughtFragment;
    private SoldFragment soldFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_transaction, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // Position 0 gives BoughtFragment and position 1 gives SoldFragment; getItem matches these
        // same literals by reference.
        String[] titles = {"我买到的", "我卖出的"};
        mainCircleViewpagerSetAdapter(titles);
        // Needs the adapter to be in place already, so mainCircleViewpagerSetAdapter must run
        // first.
        shopSlidingtablayout.setViewPager(shopViewpager, titles);
        shopSlidingtablayout.setIndicatorWidth(20);
    }


    /**
     * 为买到/卖出两个标签设置Viewpager适配器
     */
    private void mainCircleViewpagerSetAdapter(final String[] titles) {
        // The child fragment manager ties both pages to this fragment, and SoldFragment in turn
        // nests its own pager inside it.
        shopViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Stays null only if a title matches neither branch below.
                Fragment fragment = null;
                if (titles[position] == "我买到的") {
                    if (boughtFragment == null) {
                        boughtFragment = new BoughtFragment();
                    }
                    fragment = boughtFragment;
                } else if (titles[position] == "我卖出的") {
                    if (soldFragment == null) {
                        soldFragment = new SoldFragment();
                    }
                    fragment = soldFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
    }

    private void initListener() {

    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
