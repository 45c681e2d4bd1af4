/*
 * Shows the user's transaction records as two tabbed pages when signed in, and a sign-in prompt
 * otherwise. onCreateView binds the views with ButterKnife and wires the sign-in text to
 * LoginVerActivity. Every onResume checks the token again, swaps which of the two layouts is
 * visible, and while signed in attaches a FragmentPagerAdapter over the titles to the ViewPager
 * and the WeTabLayout. Each page fragment is created on first request and kept in a field, so
 * later adapters hand back the same instances.
 */
package com.xt3011.gameapp.fragment.transaction.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.fragment.mine.transaction.BoughtFragment;
import com.xt3011.gameapp.fragment.mine.transaction.SoldFragment;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class MyTransactionFragment extends Fragment {

    @BindView(R.id.tablayout_my)
    WeTabLayout tabLayout;
    @BindView(R.id.vp_my)
    ViewPager vpMy;
    Unbinder unbinder;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.rl_nologin)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * These entries set both the tab labels and the page order; getItem matches on the text, so
     * the first entry always yields BoughtFragment and the second SoldFragment.
     */
    final String[] titles = {"我买到的", "我卖出的"};
    private BoughtFragment boughtFragment;
    private SoldFragment soldFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_my_transaction, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    /**
     * The check runs on every resume, so returning from LoginVerActivity after signing in replaces
     * the prompt with the pager without recreating the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AccountHelper.isAuthToken()) {
            // This runs on each signed-in resume, so a new adapter replaces the previous one every
            // time.
            AttachVpAndTabLayout();
            llLogin.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
        } else {
            llLogin.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        // The click only opens the login screen; the layout switch happens in onResume once the
        // user comes back.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
    }

    private void AttachVpAndTabLayout() {
        // FragmentPagerAdapter calls getItem only for a position whose fragment is not already
        // held by the child fragment manager.
        vpMy.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (titles[position].equals("我买到的")) {
                    if (boughtFragment == null) {
                        boughtFragment = new BoughtFragment();
                    }
                    return boughtFragment;
                } else if (titles[position].equals("我卖出的")) {
                    if (soldFragment == null) {
                        soldFragment = new SoldFragment();
                    }
                    return soldFragment;
                } else {
                    // A title matching neither known entry yields null.
                    return null;
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        tabLayout.attachToViewPager(vpMy, titles);
    }

    private void initData() {
    }

    private void initView() {
    }
}
