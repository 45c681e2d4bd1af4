/*
 * Shows an income-details screen: a row of tab labels above a ViewPager with three child pages
 * (all details, recharge, transaction). onCreateView inflates the layout and binds the views, and
 * initListener then wires the tab clicks and the pager adapter. A tab click and a swipe both end
 * in setVisibleHint, which paints the chosen tab as selected and the others as unselected. Child
 * fragments are built on first request and kept in fields. The bindings are released in
 * onDestroyView, so no view field may be used after that.
 */
package com.xt3011.gameapp.fragment.walletdetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.xt3011.gameapp.fragment.walletdetails.incomestates.AllDetailedFragment;
import com.xt3011.gameapp.fragment.walletdetails.incomestates.RechargeFragment;
import com.xt3011.gameapp.fragment.walletdetails.incomestates.TransactionFragment;

public class IncomeFragment extends Fragment {

    @BindView(R.id.tv_allstate)
    TextView tvAllstate;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_transaction)
    TextView tvTransaction;
    @BindView(R.id.tv_friends)
    TextView tvFriends;
    @BindView(R.id.vp_income)
    ViewPager vpIncome;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, and after that the
     * view fields above are null.
     */
    Unbinder unbinder;
    /**
     * Cached child pages, built lazily in getItem so that the adapter gets one instance per page
     * for the life of this fragment object.
     */
    private AllDetailedFragment allDetailedFragment;
    private RechargeFragment rechargeFragment;
    private TransactionFragment transactionFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used here.
        View view=inflater.inflate(R.layout.fragment_income_layout,null);
        // Binding must come before the init calls because initListener dereferences the bound
        // views.
        unbinder=ButterKnife.bind(this,view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
    }

    private void initData() {

    }

    private void initListener() {
        // One listener serves the three tabs and tells them apart by view id, keeping tab index
        // and page index equal (all details 0, recharge 1, transaction 2).
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_recharge://充值明细
                        // The tab is styled directly as well as through onPageSelected because the
                        // pager fires no selection event when the tapped page is already current.
                        setVisibleHint(1);
                        vpIncome.setCurrentItem(1);
                        break;
                    case R.id.tv_allstate://全部明细
                        setVisibleHint(0);
                        vpIncome.setCurrentItem(0);
                        break;
                    case R.id.tv_transaction://交易明细
                        setVisibleHint(2);
                        vpIncome.setCurrentItem(2);
                        break;
                }
            }
        };
        tvAllstate.setOnClickListener(onClickListener);
        tvRecharge.setOnClickListener(onClickListener);
        tvTransaction.setOnClickListener(onClickListener);
        // This array fixes the page order: its positions are the page indices used by the tabs and
        // by setVisibleHint, and its length is the page count.
        String[] titles = {"全部明细", "账户充值", "账号交易"};
        vpIncome.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // titles is captured from the enclosing method, so it must stay effectively final.
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Compares by reference, which matches because both sides are the same string
                // literals and Java interns literals. A title must therefore be changed in the
                // array and in these branches together; if it matches no branch, getItem returns
                // null for that position.
                if (titles[position] == "全部明细") {
                    if (allDetailedFragment == null) {
                        allDetailedFragment = new AllDetailedFragment();
                    }
                    fragment = allDetailedFragment;
                } else if (titles[position] == "账户充值") {
                    if (rechargeFragment == null) {
                        rechargeFragment = new RechargeFragment();
                    }
                    fragment = rechargeFragment;
                } else if (titles[position] == "账号交易") {
                    if (transactionFragment == null) {
                        transactionFragment = new TransactionFragment();
                    }
                    fragment = transactionFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Three pages, indices 0 to 2, the same indices setVisibleHint styles for the
                // three clickable tabs.
                return titles.length;
            }
        });
        // Keeps the tab styling in step with swipes through onPageSelected; the two scroll
        // callbacks do nothing.
        vpIncome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
        // Clears the bound view fields, so any later call that touches them, such as
        // setVisibleHint, would meet null.
        unbinder.unbind();
    }

    /**
     * Maps an index to a tab (0 all details, 1 recharge, 2 transaction, 3 tvFriends). The chosen
     * tab gets the true background and text colour and the other three get the false ones; for
     * example, num 2 highlights tvTransaction. Any other value leaves every tab as it was.
     */
    private void setVisibleHint(int num) {
        switch (num){
            case 0:
                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                tvRecharge.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvFriends.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                tvRecharge.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvFriends.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                break;
            case 1:
                tvRecharge.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvFriends.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvRecharge.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvFriends.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                break;
            case 2:
                tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                tvRecharge.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvFriends.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvRecharge.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                tvFriends.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                break;
            case 3:
                tvFriends.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                tvAllstate.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvRecharge.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                tvAllstate.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvRecharge.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                tvFriends.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                break;
        }
    }
}
