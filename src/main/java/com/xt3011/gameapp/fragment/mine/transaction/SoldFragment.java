/*
 * Shows a tab strip over a ViewPager with seven sale-record pages, one child fragment for each
 * status title. The pager adapter maps each title to a fragment that is created on first request
 * and cached in a field. The custom tab layout is attached after the adapter and is given the same
 * title array. initData and initListener are empty, but onCreateView still calls them in the usual
 * order.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.fragment.transaction.iShellOut.AllTransactionOutRecord;
import com.xt3011.gameapp.fragment.transaction.iShellOut.AlreadysoldOutRecord;
import com.xt3011.gameapp.fragment.transaction.iShellOut.DeleteOutRecord;
import com.xt3011.gameapp.fragment.transaction.iShellOut.InsaleOutRecord;
import com.xt3011.gameapp.fragment.transaction.iShellOut.RejectedOutRecord;
import com.xt3011.gameapp.fragment.transaction.iShellOut.TobePaidOutRecord;
import com.xt3011.gameapp.fragment.transaction.iShellOut.TobeauditedOutRecord;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class SoldFragment extends Fragment {

    @BindView(R.id.tablayout_sll_out)
    WeTabLayout tablayoutSllOut;
    @BindView(R.id.vp_all)
    ViewPager vpAll;
    /**
     * Set in onCreateView and released in onDestroyView, which sets the bound views to null.
     */
    Unbinder unbinder;
    /**
     * Each record-fragment field is filled the first time getItem asks for its title and is then
     * reused for as long as this fragment instance exists.
     */
    private AlreadysoldOutRecord alreadysoldOutRecord;
    private DeleteOutRecord deleteOutRecord;
    private InsaleOutRecord insaleOutRecord;
    private RejectedOutRecord rejectedOutRecord;
    private TobePaidOutRecord tobePaidOutRecord;
    private TobeauditedOutRecord tobeauditedOutRecord;
    private AllTransactionOutRecord allTransactionOutRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not supply layout params for the root
        // view.
        View view = inflater.inflate(R.layout.fragment_sold_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {

        AttachVpAndTabLayout();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void AttachVpAndTabLayout() {
        // getPageTitle, getCount, the getItem branches and the tab layout all index this array, so
        // adding a tab means adding a title here and a matching branch in getItem.
        String[] border_type = {"全部记录", "待审核", "已驳回", "出售中", "待付款", "已售出", "已下架"};

        // The child fragment manager ties the record pages to this fragment rather than to the
        // activity.
        vpAll.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return border_type[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Stays null only if a title matches none of the branches below, so every title in
                // the array needs its own branch.
                Fragment fragment = null;
                // == compares references; it matches because both sides are the same string
                // literals, and Java interns string literals.
                if (border_type[position] == "全部记录") {
                    if (allTransactionOutRecord == null) {
                        allTransactionOutRecord = new AllTransactionOutRecord();
                    }
                    fragment = allTransactionOutRecord;
                } else if (border_type[position] == "待审核") {
                    if (tobeauditedOutRecord == null) {
                        tobeauditedOutRecord = new TobeauditedOutRecord();
                    }
                    fragment = tobeauditedOutRecord;
                } else if (border_type[position] == "已驳回") {
                    // The third title is served by the DeleteOutRecord field and the last title by
                    // the RejectedOutRecord field; these branches, not the class names, decide the
                    // pairing.
                    if (deleteOutRecord == null) {
                        deleteOutRecord = new DeleteOutRecord();
                    }
                    fragment = deleteOutRecord;
                } else if (border_type[position] == "出售中") {
                    if (insaleOutRecord == null) {
                        insaleOutRecord = new InsaleOutRecord();
                    }
                    fragment = insaleOutRecord;
                } else if (border_type[position] == "待付款") {
                    if (tobePaidOutRecord == null) {
                        tobePaidOutRecord = new TobePaidOutRecord();
                    }
                    fragment = tobePaidOutRecord;
                } else if (border_type[position] == "已售出") {
                    if (alreadysoldOutRecord == null) {
                        alreadysoldOutRecord = new AlreadysoldOutRecord();
                    }
                    fragment = alreadysoldOutRecord;
                } else if (border_type[position] == "已下架") {
                    if (rejectedOutRecord == null) {
                        rejectedOutRecord = new RejectedOutRecord();
                    }
                    fragment = rejectedOutRecord;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return border_type.length;
            }
        });
        // Must run after setAdapter; passing the same array keeps each tab label aligned with its
        // pager position.
        tablayoutSllOut.attachToViewPager(vpAll, border_type);
    }


    /**
     * Empty; kept only so onCreateView's call order matches the other fragments.
     */
    private void initData() {

    }

    private void initListener() {

    }
}
