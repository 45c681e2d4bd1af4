/*
 * Shows the user's transaction history as two swipeable tabs, one for bought items and one for
 * sold items. initData builds the two titles, gives the ViewPager a FragmentPagerAdapter and then
 * links the SlidingTabLayout to that pager with the same titles. The adapter maps each page to a
 * fragment by comparing its title text, and creates each fragment only once, keeping it in a
 * field.
 */
package com.xt3011.gameapp.activity.transaction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.mine.transaction.BoughtFragment;
import com.xt3011.gameapp.fragment.mine.transaction.SoldFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.shop_slidingtablayout)
    SlidingTabLayout shopSlidingtablayout;
    @BindView(R.id.shop_viewpager)
    ViewPager shopViewpager;

    /**
     * Cached so that getItem returns the same instance each time the pager asks for that page
     * again.
     */
    private SoldFragment soldFragment;
    private BoughtFragment boughtFragment;


    @Override
    public void initView() {
        tvTableTitle.setText("交易记录");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        List<String> list = new ArrayList<>();
        String[] textText = new String[]{"我买到的", "我卖出的"};
        for (int i = 0; i < textText.length; i++) {
            list.add(textText[i]);
        }

        // The adapter is attached before setViewPager so that the tab layout is linked to a pager
        // that already has its pages. Both calls use the same titles, so tabs and pages stay in
        // step.
        mainCircleViewpagerSetAdapter(list.toArray(new String[0]));
        //关联tablayout，viewpager
        shopSlidingtablayout.setViewPager(shopViewpager, list.toArray(new String[0]));
    }

    private void mainCircleViewpagerSetAdapter(final String[] titles) {
        shopViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Pages are chosen by title text, not by position. A title that matches neither
                // literal makes getItem return null, so changes to the titles in initData must
                // also be made here.
                if (titles[position].equals("我买到的")) {
                    if (boughtFragment == null) {
                        boughtFragment = new BoughtFragment();
                    }
                    return boughtFragment;
                } else if (titles[position].equals("我卖出的")) {
                    if (soldFragment == null) {
                        soldFragment = new SoldFragment();
                    }
                    return soldFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, which gives two pages with the current
                // titles.
                return titles.length;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tracsaction_record;
    }
}
