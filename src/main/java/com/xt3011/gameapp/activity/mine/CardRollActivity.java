/*
 * Hosts two pages, coupons and vouchers, in a ViewPager linked to a sliding tab strip. initView
 * installs the pager adapter, links the tabs and styles the first tab as selected. initListener
 * keeps that styling in step with both tab taps and swipes through setTabSelectTextSize. Each
 * fragment is created once and reused, and the offscreen limit keeps both pages alive.
 */
package com.xt3011.gameapp.activity.mine;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.mine.cardroll.CouponFragment;
import com.xt3011.gameapp.fragment.mine.cardroll.VoucherFragment;

/**
 * 我的卡券
 */
public class CardRollActivity extends BaseActivity {


    /**
     * Title views of tabs 0 and 1. They are null until initView fetches them, and
     * setTabSelectTextSize uses both.
     */
    private TextView tab_titleView0;
    private TextView tab_titleView1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tab_cardroll)
    SlidingTabLayout tabCardroll;
    @BindView(R.id.vp_cardroll)
    ViewPager vpCardroll;
    /**
     * Held on the activity so that getItem returns the same instance each time. The voucher
     * fragment is kept inside the adapter instead.
     */
    private CouponFragment couponFragment;

    @Override
    public void initView() {
        tvTableTitle.setText("我的卡券");
        // The order of the titles fixes the page order: index 0 is coupons and index 1 is
        // vouchers. setTabSelectTextSize handles exactly these two positions.
        String [] title =new String[]{"优惠券","代金券"};
        VPSetAdapter(title);
        // The pager already has its adapter from VPSetAdapter at this point. The title views
        // fetched next come from the tabs this call builds.
        tabCardroll.setViewPager(vpCardroll,title);
        tab_titleView0 = tabCardroll.getTitleView(0);
        tab_titleView1 = tabCardroll.getTitleView(1);
        // Sets the same starting state as setTabSelectTextSize(0): the selected tab at size 18 and
        // bold, the other at 14 and plain.
        tab_titleView1.setTextSize(14);
        tab_titleView1.setTypeface(null);
        tab_titleView0.setTextSize(18);
        tab_titleView0.setTypeface(Typeface.DEFAULT_BOLD);
        tab_titleView0.setSelected(true);
        tab_titleView0.setTextColor(getResources().getColor(R.color.color_cardroll_tab_true));
        tab_titleView1.setTextColor(getResources().getColor(R.color.color_cardroll_tab_false));
    }
    private  void VPSetAdapter(final String[] titles){
        vpCardroll.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            private VoucherFragment voucherFragment;

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Chooses the fragment by the title at the position and creates it on first
                // request. A title that matches neither returns null.
                if (titles[position] == "优惠券") {
                    if (couponFragment == null) {
                        couponFragment = new CouponFragment();
                    }
                    return couponFragment;
                } else if (titles[position] == "代金券") {
                    if (voucherFragment == null) {
                        voucherFragment = new VoucherFragment();
                    }
                    return voucherFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // A limit of 2 with only two pages keeps both fragments attached while the user switches
        // between them.
        vpCardroll.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener() {

        // Tab taps and page swipes both lead to setTabSelectTextSize, so the styling follows
        // whichever one changes the selection.
        tabCardroll.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelectTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpCardroll.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                setTabSelectTextSize(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    }

    /**
     * Makes the tab at position 18 and bold and resets the other to 14 with the default typeface,
     * which setTypeface(null) selects. Positions other than 0 and 1 change nothing.
     */
    private void setTabSelectTextSize(int position) {
        switch (position) {
            case 0:
                tab_titleView0.setTextSize(18);
                tab_titleView0.setTypeface(Typeface.DEFAULT_BOLD);
                tab_titleView1.setTextSize(14);
                tab_titleView1.setTypeface(null);
                break;
            case 1:
                tab_titleView1.setTextSize(18);
                tab_titleView1.setTypeface(Typeface.DEFAULT_BOLD);
                tab_titleView0.setTextSize(14);
                tab_titleView0.setTypeface(null);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_card_roll;
    }

}
