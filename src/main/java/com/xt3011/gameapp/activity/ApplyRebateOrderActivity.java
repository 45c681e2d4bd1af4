/*
 * Shows order records in three tabs (recharge, rebate and transaction), each a fragment inside a
 * ViewPager that a SlidingTabLayout controls. The pager adapter creates each fragment the first
 * time it is asked for and keeps it in a field. The "tag" intent extra picks which tab opens
 * first.
 */
package com.xt3011.gameapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.mine.transaction.RebateFragment;
import com.xt3011.gameapp.fragment.mine.transaction.RechargeFragment;
import com.xt3011.gameapp.fragment.mine.transaction.TransactionFragment;
import com.xt3011.gameapp.uitls.LogUtils;

/**
 * 申请返利订单
 */
public class ApplyRebateOrderActivity extends BaseActivity {

    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rebateOrder_tab)
    SlidingTabLayout rebateOrderTab;
    @BindView(R.id.rebateOrder_vp)
    ViewPager rebateOrderVp;
    //返利订单
    private RebateFragment rebateFragment;
    //交易订单
    private TransactionFragment transactionFragment;
    //充值订单
    private RechargeFragment rechargeFragment;
    String TAG = "ApplyRebateOrderActivity";
    @Override
    public void initView() {
        tvTableTitle.setText("订单记录");
    }

    @Override
    public void initListener() {
        // The back view is found by id here rather than through the bound ivBack field; both use
        // R.id.iv_back.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // These strings are tab titles and also the keys getItem matches on, so an entry changed
        // here without its matching branch makes getItem return null for that position.
        String[] title = {"充值订单","返利订单","交易订单"};
        rebateOrderVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Keeping each fragment in a field means the pager gets the same instance for a
                // position every time getItem runs.
                if (title[position].equals("充值订单")) {
                    if (rechargeFragment == null) {
                        rechargeFragment = new RechargeFragment();
                    }
                    return rechargeFragment;
                }else if (title[position].equals("返利订单")) {
                    if (rebateFragment == null) {
                        rebateFragment = new RebateFragment();
                    }
                    return rebateFragment;
                }else if (title[position].equals("交易订单")) {
                    if (transactionFragment == null) {
                        transactionFragment = new TransactionFragment();
                    }
                    return transactionFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return title.length;
            }
        });
        // setViewPager reads titles through the adapter's getPageTitle, so it comes after
        // setAdapter.
        rebateOrderTab.setViewPager(rebateOrderVp);

        /**
         * 接收是哪个跳转过来的
         */
        try {
            // Only "0" (recharge) and "1" (rebate) select a tab, and any other value keeps the
            // first tab. A missing extra makes tag.equals throw, which the catch only logs.
            String tag = getIntent().getStringExtra("tag");
            if (tag.equals("0")) {
                rebateOrderTab.setCurrentTab(0);
            } else if (tag.equals("1")) {
                rebateOrderTab.setCurrentTab(1);
            }

        }catch (Exception e){
            LogUtils.d(TAG,e.toString());
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_apply_rebate_order;
    }
}
