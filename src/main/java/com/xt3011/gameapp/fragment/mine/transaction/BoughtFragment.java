/*
 * Shows a tabbed pager of transaction record lists. onCreateView inflates the layout and binds the
 * views through ButterKnife, then initView gives the ViewPager an adapter and links the
 * WeTabLayout to it. The adapter builds one page fragment per title on demand and keeps each in a
 * field, so later requests reuse it. onDestroyView releases the binding made in onCreateView.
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
import com.xt3011.gameapp.fragment.transaction.iboughtit.AllTransactionRecord;
import com.xt3011.gameapp.fragment.transaction.iboughtit.ShippedRecord;
import com.xt3011.gameapp.fragment.transaction.iboughtit.ToBenPaidRecord;
import com.xt3011.gameapp.fragment.transaction.iboughtit.TobeauditedRecord;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class BoughtFragment  extends Fragment {

    @BindView(R.id.vp_all)
    ViewPager vpAll;
    @BindView(R.id.tablayout_record)
    WeTabLayout tablayoutRecord;
    Unbinder unbinder;
    private AllTransactionRecord allTransactionRecord;
    private ToBenPaidRecord toBenPaidRecord;
    private ShippedRecord shippedRecord;
    private TobeauditedRecord tobeauditedRecord;
    /**
     * Tab titles in page order; their count sets the page count, and each entry picks the page
     * fragment in getItem.
     */
    final String[] titles = {"全部记录", "待支付", "已完成", "已取消"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_bought_layout,null);
        // Binding must come before initView, which reads vpAll and tablayoutRecord.
        unbinder = ButterKnife.bind(this, views);
        initView();
        initData();
        initListener();
        return views;
    }

    private void initView() {
            AttachVpAndTabLayout();
        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView; the page fragments held in fields stay
        // referenced.
        unbinder.unbind();
    }

    private void initData() {


    }

    private void initListener() {
    }

    private void AttachVpAndTabLayout() {
        // The child fragment manager nests the page fragments under this fragment;
        // FragmentPagerAdapter calls getItem only for pages it has not yet added there.
        vpAll.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 gives AllTransactionRecord, 1 ToBenPaidRecord, 2 ShippedRecord and 3
                // TobeauditedRecord; each is created once and cached, so a second request for
                // position 2 returns the same ShippedRecord.
                if (titles[position] == "全部记录") {
                    if (allTransactionRecord == null) {
                        allTransactionRecord = new AllTransactionRecord();
                    }
                    return allTransactionRecord;
                } else if (titles[position] == "待支付") {
                    if (toBenPaidRecord == null) {
                        toBenPaidRecord = new ToBenPaidRecord();
                    }
                    return toBenPaidRecord;
                } else if (titles[position] == "已完成") {
                    if (shippedRecord == null) {
                        shippedRecord = new ShippedRecord();
                    }
                    return shippedRecord;
                } else if (titles[position] == "已取消") {
                    if (tobeauditedRecord == null) {
                        tobeauditedRecord = new TobeauditedRecord();
                    }
                    return tobeauditedRecord;
                }
                return null;
            }
            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Called once the adapter is set; the same titles array labels the tabs.
        tablayoutRecord.attachToViewPager(vpAll, titles);
    }
}
