/*
 * Shows a three-tab voucher screen: a SlidingTabLayout tied to a ViewPager whose pages are the
 * not-used, used and overdue voucher fragments, each created on first request and kept in a field.
 * The selected tab's title is drawn at 16sp bold and the other two at 14sp plain. Tab taps and
 * page swipes both go through setTabSelectTextSize, so the styling follows either kind of input.
 * The not-used page reports its count through a callback that rewrites the first tab's title and
 * caps the number shown at 99+.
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
import com.xt3011.gameapp.callback.VouNotUsedNumCallBack;

public class VoucherFragment extends Fragment {

    @BindView(R.id.tab_voucher)
    SlidingTabLayout tabVoucher;
    @BindView(R.id.vp_voucher)
    ViewPager vpVoucher;
    /**
     * getItem matches positions against these entries with ==, so it depends on them being the
     * same string literals it compares with; index 0 is compared with titles[0] itself.
     */
    private String[] titles;
    /**
     * These are cached from the tab layout in initView and are null before it runs; both the
     * styling code and the count callback write to them directly.
     */
    private TextView tab_titleView0;
    private TextView tab_titleView1;
    private TextView tab_titleView2;

    /**
     * These hold the page fragments; instantiateItem can replace vouNotUsedFragment with the
     * instance the FragmentManager actually shows.
     */
    private VouNotUsedFragment vouNotUsedFragment;
    private VouUsedFragment vouUsedFragment;
    private VouOverdueFragment vouOverdueFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voucher_layout, null);
        ButterKnife.bind(this, rootView);
        // Order matters: initView needs the views bound by the line above, and the listeners and
        // count callback write to title views that initView fetches.
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initView() {
        // The first title starts with a plain count of 0; the count callback later replaces it
        // with a styled string.
        titles = new String[]{"未使用(0)", "已使用", "已过期"};
        // The adapter is installed before the tab layout is linked to the pager, and the tab
        // layout builds one title view per entry in titles.
        VPSetAdapter(titles);
        tabVoucher.setViewPager(vpVoucher,titles);
        // Exactly three title views are fetched, matching the three titles; the count from
        // getCount must stay at three.
        tab_titleView0 = tabVoucher.getTitleView(0);
        tab_titleView1 = tabVoucher.getTitleView(1);
        tab_titleView2 = tabVoucher.getTitleView(2);

        // This starting style is the same one setTabSelectTextSize(0) applies, because page 0 is
        // shown first.
        tab_titleView0.setTextSize(16);
        tab_titleView0.setTypeface(Typeface.DEFAULT_BOLD);

        tab_titleView1.setTextSize(14);
        tab_titleView1.setTypeface(null);
        tab_titleView2.setTextSize(14);
        tab_titleView2.setTypeface(null);
    }

    private void VPSetAdapter(String[] titles) {

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        vpVoucher.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // This returns the default from the superclass; the visible tab labels come from
                // the array passed to setViewPager.
                return super.getPageTitle(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass returns a fragment the manager already holds for this position,
                // or else the one from getItem; the not-used page is cached again so the field
                // refers to the instance on screen.
                Object item = super.instantiateItem(container, position);
                if (item instanceof VouNotUsedFragment) {
                    vouNotUsedFragment = (VouNotUsedFragment) item;
                    vouNotUsedFragment.setNotUsed(vouNotUsedNumCallBack);
                }
                return item;
            }

            @Override
            public Fragment getItem(int i) {
                // The page is chosen by its title, and a title that matches no branch returns
                // null.
                if (titles[i] == titles[0]) {
                    if (vouNotUsedFragment == null) {
                        vouNotUsedFragment = new VouNotUsedFragment();
                        // The count callback is attached here and again in instantiateItem, which also covers restored fragments.
                        vouNotUsedFragment.setNotUsed(vouNotUsedNumCallBack);
                    }
                    return vouNotUsedFragment;
                } else if (titles[i] == "已使用") {
                    if (vouUsedFragment == null) {
                        vouUsedFragment = new VouUsedFragment();
                    }
                    return vouUsedFragment;
                } else if (titles[i] == "已过期") {
                    if (vouOverdueFragment == null) {
                        vouOverdueFragment = new VouOverdueFragment();
                    }
                    return vouOverdueFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, which holds three entries.
                return titles.length;
            }
        });

    }

    private void initListener() {
        tabVoucher.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap also moves the pager, so the styling can run twice for one selection;
                // applying the same sizes and typefaces again gives the same result.
                setTabSelectTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpVoucher.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelectTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabSelectTextSize(int position) {
        // The chosen position gets 16sp bold and the other two get 14sp plain; any position other
        // than 0, 1 or 2 changes nothing.
        switch (position) {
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

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The count is formatted into the first tab's title, with values above 99 capped: num 5 gives
     * "未使用(5)" and num 150 gives "未使用(99+)". tab_titleView0 must already exist, so this must be
     * called only after initView.
     */
    VouNotUsedNumCallBack vouNotUsedNumCallBack = new VouNotUsedNumCallBack() {
        @Override
        public void setNotUsedNuM(int num) {
            if (num > 99) {
                tab_titleView0.setText(setTextSize("未使用(99+)"));
            } else {
                tab_titleView0.setText(setTextSize("未使用(" + num + ")"));
            }
        }
    };

    // Shrinks and greys the count that follows the first three characters
    private SpannableString setTextSize(String value) {
        SpannableString spannableString = new SpannableString(value);
        // The span starts at index 3, just after the three-character prefix. For "未使用(99+)", of
        // length 8, it covers "(99+)", drawn at 0.75 of the normal size.
        spannableString.setSpan(new RelativeSizeSpan(0.75f), 3, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8a8a8a")), 3, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//改变字体颜色
        return spannableString;
    }
}
