/*
 * Shows a user's gifts on two pages, available and expired, switched either by swiping the
 * ViewPager or by tapping two TextViews that act as the tabs. Both paths end in setTextSize(int),
 * which enlarges and recolors the selected label and shrinks the other. This keeps the labels in
 * step with the visible page. The available fragment reports its count through a callback, and the
 * available label is rewritten with that number. The count is shown in grey and capped at "99+".
 */
package com.xt3011.gameapp.activity.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.MyFragmentPagerAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.MyGiftAuiableNumCallBack;
import com.xt3011.gameapp.fragment.mine.GiftAvailableFragment;
import com.xt3011.gameapp.fragment.mine.GiftExpiredFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @class 我的礼包
 */
public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.gift_view_pager)
    ViewPager giftViewPager;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_expired)
    TextView tvExpired;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.layout_net)
    RelativeLayout layoutNet;

    /**
     * Titles passed to the pager adapter with the fragment list; index 0 is the available page and
     * index 1 the expired page.
     */
    private String[] tables = {"可使用", "已过期"};

    @Override
    public int getLayout() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("我的礼包");

        // Counts above 99 are shown as "(99+)"; for example 120 gives the prefix plus "(99+)",
        // while 5 gives the prefix plus "(5)".
        MyGiftAuiableNumCallBack myGiftAuiableNumCallBack = i -> {
            if (i > 99) {
                tvAvailable.setText(setTextSize("可使用" + "(99+)"));
            } else {
                // The span helper greys everything after the three-character prefix, so only the
                // parenthesized count changes color.
                SpannableString ss = setTextSize("可使用" + "(" + i + ")");
                tvAvailable.setText(ss);
            }
        };

        List<Fragment> list = new ArrayList<>();
        GiftAvailableFragment giftAvailableFragment = new GiftAvailableFragment();
        list.add(giftAvailableFragment);
        GiftExpiredFragment giftExpiredFragment = new GiftExpiredFragment();
        list.add(giftExpiredFragment);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tables, list);
        giftViewPager.setAdapter(myFragmentPagerAdapter);
        // The available fragment invokes this callback with its count, and only the available
        // label ever shows a number.
        giftAvailableFragment.setCallBaclNum(myGiftAuiableNumCallBack);

        // The starting style matches page 0, the same as setTextSize(0), because no page-change
        // event is delivered for the initial page.
        tvAvailable.setTextSize(16);
        tvAvailable.setTextColor(getResources().getColor(R.color.color_gift_tab_true));

    }

    @Override
    public void initListener() {
        // A single listener serves the back button and both tab labels, dispatching on the clicked
        // view's id.
        View.OnClickListener onClickListener = (View v) -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_available:
                    giftViewPager.setCurrentItem(0);
                    // The styling is applied directly because setCurrentItem on the page already
                    // showing fires no onPageSelected. When the page does change, the style is
                    // applied twice, and the result is the same.
                    setTextSize(0);
                    break;
                case R.id.tv_expired:
                    giftViewPager.setCurrentItem(1);
                    setTextSize(1);
                    break;
            }
        };
        ivBack.setOnClickListener(onClickListener);
        tvAvailable.setOnClickListener(onClickListener);
        tvExpired.setOnClickListener(onClickListener);
        giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping reaches the same styling as tapping a label, so the two tab labels
                // always reflect the visible page.
                setTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The selected label becomes size 16 in the "true" color and the other becomes size 14 in the
     * "false" color; positions other than 0 and 1 change nothing.
     */
    private void setTextSize(int position) {
        switch (position) {
            case 0:
                tvAvailable.setTextSize(16);
                tvAvailable.setTextColor(getResources().getColor(R.color.color_gift_tab_true));
                tvExpired.setTextSize(14);
                tvExpired.setTextColor(getResources().getColor(R.color.color_gift_tab_false));
                break;
            case 1:
                tvExpired.setTextSize(16);
                tvExpired.setTextColor(getResources().getColor(R.color.color_gift_tab_true));
                tvAvailable.setTextSize(14);
                tvAvailable.setTextColor(getResources().getColor(R.color.color_gift_tab_false));
                break;
        }
    }

    /**
     * Builds the count label with spans from index 3 to the end. "可使用(5)" has length 6, so "(5)"
     * at indices 3 to 5 turns grey. The RelativeSizeSpan of 1.0f keeps the size unchanged, and
     * text shorter than three characters would make setSpan throw.
     */
    private SpannableString setTextSize(String text) {
        SpannableString ss = new SpannableString(text);
        RelativeSizeSpan ras = new RelativeSizeSpan(1.0f);
        ss.setSpan(ras, 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fis = new ForegroundColorSpan(Color.parseColor("#8a8a8a"));
        ss.setSpan(fis, 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
