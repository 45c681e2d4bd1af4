/*
 * Shows a three-tab coupon screen in which a SlidingTabLayout drives a ViewPager, and the pager's
 * adapter creates the not-used, used and overdue child fragments when they are first needed.
 * initView builds the adapter and the tab titles, then keeps the three tab title views.
 * initListener routes both tab taps and page swipes into setTabSelectTextSize, so the selected
 * title shows at 16 bold and the others at 14 regular. The not-used page reports its count through
 * couNotUsedNumCallBack, which rewrites the first tab title with the number shrunk and greyed.
 * onCreateView must run initView before initListener, because the listeners use the title views
 * fetched there.
 */
package com.xt3011.gameapp.fragment.mine.cardroll;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.callback.CouNotUsedNumCallBack;

public class CouponFragment extends Fragment {

    @BindView(R.id.tab_coupon)
    SlidingTabLayout tabCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;

    private CouUsedFragment couUsedFragment;
    private CouOverdueFragment couOverdueFragment;
    private CouNotUsedFragment couNotUsedFragment;
    /**
     * Created in initView and handed to the not-used page, so that page can push its total count
     * into the first tab title.
     */
    private CouNotUsedNumCallBack couNotUsedNumCallBack;

    /**
     * Title views of tabs 0 to 2, fetched once after setViewPager has built the tabs;
     * setTabSelectTextSize and the count callback restyle them in place.
     */
    private TextView tab_titleView0,tab_titleView1,tab_titleView2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_coupon_layout,null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The first title reads zero until the not-used page reports its total, and the order of
        // this array fixes the page order in both the adapter and the tab strip.
        String[] titles=new String[]{"未使用(0)", "已使用", "已过期"};
        VPSetAdapter(titles);
        // Must follow setAdapter, and the getTitleView calls below only work after this call has
        // created the tab views.
        tabCoupon.setViewPager(vpCoupon, titles);

        tab_titleView0 = tabCoupon.getTitleView(0);
        tab_titleView1 = tabCoupon.getTitleView(1);
        tab_titleView2 = tabCoupon.getTitleView(2);

        // Starting style matches page 0, which the pager shows first, and is the same as case 0 of
        // setTabSelectTextSize.
        tab_titleView0.setTextSize(16);
        tab_titleView0.setTypeface(Typeface.DEFAULT_BOLD);
        tab_titleView1.setTextSize(14);
        tab_titleView1.setTypeface(null);
        tab_titleView2.setTextSize(14);
        tab_titleView2.setTypeface(null);

        couNotUsedNumCallBack=new CouNotUsedNumCallBack() {
            @Override
            public void setNotUsedNuM(int notUsedNuM) {
                // Counts above 99 collapse to a fixed label, e.g. 150 gives the 99+ form, while 12
                // gives the title ending in (12).
                if (notUsedNuM > 99){
                    tab_titleView0.setText("未使用(99+)");
                    tab_titleView0.setText(setTextSize("未使用(99+)"));
                }else {
                    tab_titleView0.setText("未使用("+notUsedNuM+")");
                    tab_titleView0.setText(setTextSize("未使用("+notUsedNuM+")"));
                }
            }
        };
    }

    private void VPSetAdapter(String[] titles) {
        // Uses the child fragment manager, so the pages belong to this fragment;
        // FragmentPagerAdapter keeps created pages in that manager and calls getItem only for a
        // position it has not stored yet.
        vpCoupon.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // These branches compare references, not contents; every title is a string
                // literal, and equal literals share one instance, so titles[1] is the same object
                // as the literal tested in the next branch.
                if (titles[position]==titles[0]){
                    // Each page is created once and cached. The count callback is attached here and
                    // again in instantiateItem, which also covers a page restored by the manager.
                    if (couNotUsedFragment==null){
                        couNotUsedFragment=new CouNotUsedFragment();
                        couNotUsedFragment.setNotUsedNum(couNotUsedNumCallBack);
                    }
                    return couNotUsedFragment;
                }else if (titles[position]=="已使用"){
                    if (couUsedFragment==null){
                        couUsedFragment=new CouUsedFragment();
                    }
                    return couUsedFragment;
                }else if (titles[position]=="已过期"){
                    if (couOverdueFragment==null){
                        couOverdueFragment=new CouOverdueFragment();
                    }
                    return couOverdueFragment;
                }else {
                    return null;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the manager already holds the page, super returns that instance without
                // calling getItem, so reassigning the field here keeps couNotUsedFragment pointing
                // at the page actually shown.
                Object item = super.instantiateItem(container, position);
                if (item instanceof CouNotUsedFragment) {
                    couNotUsedFragment = (CouNotUsedFragment) item;
                    couNotUsedFragment.setNotUsedNum(couNotUsedNumCallBack);
                }
                return item;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
    }


    private void initData() {

    }

    private void initListener() {
        tabCoupon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {//选中页面的时候调用
                setTabSelectTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {//已经选中页面的时候调用

            }
        });

        // A swipe changes the page without any tab tap, so this listener applies the same title
        // styling as onTabSelect.
        vpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//选中页面的时候调用
                setTabSelectTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only positions 0 to 2 restyle anything; any other value leaves the titles as they are.
     */
    private void setTabSelectTextSize(int position) {
        switch (position){
            case 0:
                tab_titleView0.setTextSize(16);
                tab_titleView0.setTypeface(Typeface.DEFAULT_BOLD);
                tab_titleView1.setTextSize(14);
                tab_titleView1.setTypeface(null);
                tab_titleView2.setTextSize(14);
                tab_titleView2.setTypeface(null);
                break;

            case 1:
                tab_titleView1.setTextSize(16);
                tab_titleView1.setTypeface(Typeface.DEFAULT_BOLD);
                tab_titleView0.setTextSize(14);
                tab_titleView0.setTypeface(null);
                tab_titleView2.setTextSize(14);
                tab_titleView2.setTypeface(null);
                break;

            case 2:
                tab_titleView2.setTextSize(16);
                tab_titleView2.setTypeface(Typeface.DEFAULT_BOLD);
                tab_titleView0.setTextSize(14);
                tab_titleView0.setTypeface(null);
                tab_titleView1.setTextSize(14);
                tab_titleView1.setTypeface(null);
                break;

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //数字修改大小
    private SpannableString setTextSize(String content){
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);

        spannableString.setSpan(sizeSpan,3,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8a8a8a")), 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
