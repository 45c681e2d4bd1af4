/*
 * Shows rebate orders split by status across five ViewPager pages, with five TextViews serving as
 * a hand-built tab bar above the pager. onCreateView inflates and binds the views, then
 * initListener does the real setup: one shared click listener, the pager adapter and a page-change
 * listener. A click on tab i highlights tab i through setVisibleHint and moves the pager to page
 * i, while a swipe reaches setVisibleHint through onPageSelected, so the highlight follows the
 * page either way. Indices 0 to 4 must line up across the tab views, the titles array, getItem and
 * setVisibleHint.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.fragment.mine.rebateorder.AllStateFragment;
import com.xt3011.gameapp.fragment.mine.rebateorder.AuditedFragment;
import com.xt3011.gameapp.fragment.mine.rebateorder.IssuedFragment;
import com.xt3011.gameapp.fragment.mine.rebateorder.RejectedFragment;
import com.xt3011.gameapp.fragment.mine.rebateorder.TobeauditedFragment;

public class RebateFragment extends Fragment{

    @BindView(R.id.tv_allstate)
    TextView tvAllstate;
    @BindView(R.id.tv_audited)
    TextView tvAudited;
    @BindView(R.id.tv_tobe_issued)
    TextView tvTobeIssued;
    @BindView(R.id.tv_rejected)
    TextView tvRejected;
    @BindView(R.id.tv_issued)
    TextView tvIssued;
    @BindView(R.id.rebateOrder_vp)
    ViewPager rebateOrderVp;
    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * Page fragments, each created on first request in getItem and then reused while this fragment
     * lives.
     */
    private AllStateFragment allStateFragment;
    private TobeauditedFragment tobeauditedFragment;
    private AuditedFragment auditedFragment;
    private RejectedFragment rejectedFragment;
    private IssuedFragment issuedFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_transaction_rebate,null);
        // Binding comes before initListener, which registers listeners on the bound views and
        // would otherwise find null fields.
        unbinder = ButterKnife.bind(this, views);
        initView();
        initData();
        initListener();
        return views;
    }
    private void initListener() {
        // One listener serves all five tabs and tells them apart by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each case pairs a tab with its page index, e.g. tapping tv_rejected highlights
                // tab 3 and shows page 3, the RejectedFragment. When the page actually changes,
                // setCurrentItem also fires onPageSelected, so setVisibleHint runs again with the
                // same index and gives the same result.
                switch (view.getId()){
                    case R.id.tv_allstate:
                        setVisibleHint(0);
                        rebateOrderVp.setCurrentItem(0);
                        break;
                    case R.id.tv_audited:
                        setVisibleHint(1);
                        rebateOrderVp.setCurrentItem(1);
                        break;
                    case R.id.tv_tobe_issued:
                        setVisibleHint(2);
                        rebateOrderVp.setCurrentItem(2);
                        break;
                    case R.id.tv_rejected:
                        setVisibleHint(3);
                        rebateOrderVp.setCurrentItem(3);
                        break;
                    case R.id.tv_issued:
                        setVisibleHint(4);
                        rebateOrderVp.setCurrentItem(4);
                        break;

                }

            }
        };
        tvAllstate.setOnClickListener(clickListener);
        tvAudited.setOnClickListener(clickListener);
        tvTobeIssued.setOnClickListener(clickListener);
        tvRejected.setOnClickListener(clickListener);
        tvIssued.setOnClickListener(clickListener);
        // Declared final so the anonymous adapter can read it; the order here fixes which fragment
        // sits at each index.
        final String[] titles = {"全部订单", "待审核", "待发放", "已驳回", "已发放"};
        rebateOrderVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Index 0 gives AllStateFragment, 1 TobeauditedFragment, 2 AuditedFragment, 3
                // RejectedFragment and 4 IssuedFragment; the null check makes each one a lazily
                // built single instance.
                if (titles[position] == "全部订单") {
                    if (allStateFragment == null) {
                        allStateFragment = new AllStateFragment();
                    }
                    return allStateFragment;
                } else if (titles[position] == "待审核") {
                    if (tobeauditedFragment == null) {
                        tobeauditedFragment = new TobeauditedFragment();
                    }
                    return tobeauditedFragment;
                } else if (titles[position] == "待发放") {
                    if (auditedFragment == null) {
                        auditedFragment = new AuditedFragment();
                    }
                    return auditedFragment;
                } else if (titles[position] == "已驳回") {
                    if (rejectedFragment == null) {
                        rejectedFragment = new RejectedFragment();
                    }
                    return rejectedFragment;
                }else if (titles[position] == "已发放") {
                    if (issuedFragment == null) {
                        issuedFragment = new IssuedFragment();
                    }
                    return issuedFragment;
                }
                return null;
            }
            @Override
            public int getCount() {
                // Five titles give five pages, matching the five tab views and cases 0 to 4 in
                // setVisibleHint.
                return titles.length;
            }
        });
        // Keeps the highlight in step with swipes, which bypass the click listener. The first page
        // shown is not reported here, so the tabs keep their layout styling until the first click
        // or swipe.
        rebateOrderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the new page index, 0 to 4, so it is passed straight to
                // setVisibleHint.
                setVisibleHint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView; the page fragment fields are left in
        // place.
        unbinder.unbind();
    }

    /**
     * Highlights tab i and dims the other four: the chosen tab gets the transaction_tv_bg_true
     * background and the order_rebate_tab_zi_color_true text color, and the rest get the false
     * pair. Each case sets all ten properties, so the result depends only on i, not on which tab
     * was lit before. Any i outside 0 to 4 matches no case and leaves the tabs unchanged.
     */
    private void setVisibleHint(int i){
        switch (i){
            // Case 0, reached by tapping tv_allstate or swiping to page 0, lights tvAllstate only.
            case 0:
                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));//全部订单
                tvAudited.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待审核
                tvTobeIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待发放
                tvRejected.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已驳回
                tvIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已发放
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));//全部订单
                tvAudited.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待审核
                tvTobeIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待发放
                tvRejected.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已驳回
                tvIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已发放
                break;
            case 1:

                // Here the selected tab is set first, then the other four backgrounds; the order
                // of calls does not change the result.
                tvAudited.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));//待审核

                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//全部订单
                tvTobeIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待发放
                tvRejected.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已驳回
                tvIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已发放
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//全部订单
                tvAudited.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));//待审核
                tvTobeIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待发放
                tvRejected.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已驳回
                tvIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已发放
                break;
            case 2:

                // Index 2 lights tvTobeIssued, the tab whose page is AuditedFragment.
                tvTobeIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));//待发放

                tvAudited.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待审核
                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//全部订单
                tvRejected.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已驳回
                tvIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已发放
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//全部订单
                tvAudited.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待审核
                tvTobeIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));//待发放
                tvRejected.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已驳回
                tvIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已发放
                break;
            case 3:
                // Index 3 lights tvRejected, paired with RejectedFragment at page 3.
                tvRejected.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));//已驳回

                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//全部订单
                tvAudited.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待审核
                tvTobeIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待发放
                tvIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已发放
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//全部订单
                tvAudited.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待审核
                tvTobeIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待发放
                tvRejected.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));//已驳回
                tvIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已发放
                break;
            case 4:
                // Index 4 lights tvIssued for the IssuedFragment page.
                tvIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));//已发放

                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//全部订单
                tvAudited.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待审核
                tvTobeIssued.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//待发放
                tvRejected.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));//已驳回
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//全部订单
                tvAudited.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待审核
                tvTobeIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//待发放
                tvRejected.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));//已驳回
                tvIssued.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));//已发放
                break;
        }
    }

    /**
     * Left empty; called after initView and before initListener in onCreateView.
     */
    private void initData() {


    }

    /**
     * Left empty; all view setup, including the adapter, happens in initListener.
     */
    private void initView() {
    }
}
