/*
 * Shows the buyer and seller guides as two tabbed pages. onCreateView binds the views, then
 * initView attaches a FragmentPagerAdapter over the titles to the ViewPager and the WeTabLayout,
 * once per created view. Each guide fragment is created on its first request and kept in a field
 * for reuse.
 */
package com.xt3011.gameapp.fragment.transaction.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.xt3011.gameapp.fragment.transaction.purchaseInstructions.NoticeToBuyerFragment;
import com.xt3011.gameapp.fragment.transaction.purchaseInstructions.NoticeToSellerFragment;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class TransactionNoticeFragment extends Fragment {
    @BindView(R.id.tablayout_know)
    WeTabLayout tabLayoutKnow;
    @BindView(R.id.vp_know)
    ViewPager vpKnow;
    Unbinder unbinder;

    /**
     * The first title maps to NoticeToBuyerFragment and the second to NoticeToSellerFragment, by
     * text rather than by position.
     */
    final String[] titles = {"买家教程", "卖家教程"};
    private NoticeToSellerFragment noticeToSellerFragment;
    private NoticeToBuyerFragment noticeToBuyerFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_notice, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        AttachVpAndTabLayout();
    }

    private void AttachVpAndTabLayout() {
        vpKnow.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // These == checks compare references. They match because each array entry and the
                // literal tested against it are the same compile-time constant, which Java
                // interns.
                if (titles[position] == "卖家教程") {
                    if (noticeToSellerFragment == null) {
                        noticeToSellerFragment = new NoticeToSellerFragment();
                    }
                    return noticeToSellerFragment;
                } else if (titles[position] == "买家教程") {
                    if (noticeToBuyerFragment == null) {
                        noticeToBuyerFragment = new NoticeToBuyerFragment();
                    }
                    return noticeToBuyerFragment;
                } else {
                    // A title matching neither literal yields null.
                    return null;
                }

            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // The tabs are labelled from the same titles array that drives getItem.
        tabLayoutKnow.attachToViewPager(vpKnow, titles);
    }

    private void initData() {
    }

    private void initListener() {
    }
}
