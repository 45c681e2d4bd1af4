/*
 * Shows the wallet record screen with two tabs, income and expenditure, each backed by its own
 * fragment in a ViewPager. onCreate sets the layout and binds views, then sets the title, builds
 * the pager and tab strip, and wires the back button, in that order. The title array lives only in
 * initData, and the tab strip reads its labels from the adapter.
 */
package com.xt3011.gameapp.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.walletdetails.ExpenditureFragment;
import com.xt3011.gameapp.fragment.walletdetails.IncomeFragment;
import com.xt3011.gameapp.uitls.TranslucentStatusUtil;

public class WalletAllDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.wallet_tab)
    SlidingTabLayout walletTab;
    @BindView(R.id.wallet_vp)
    ViewPager walletVp;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * Created lazily by the pager adapter the first time each tab's position is requested, then
     * returned again on later requests.
     */
    private IncomeFragment incomeFragment;
    private ExpenditureFragment expenditureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_all_details);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        TranslucentStatusUtil.initState(this,statusBar);
        tvTableTitle.setText("钱包明细");
    }

    private void initData() {
        String[] titles = {"收入","支出"};
        // No offscreen limit is set, so the pager keeps its default of one, which with two pages
        // still holds both.
        walletVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
            @Override
            public Fragment getItem(int position) {
                // The title at the position selects which cached fragment to return; a title
                // matching neither branch gives null.
                Fragment fragment = null;
                if (titles[position] == "收入") {
                    if (incomeFragment == null) {
                        incomeFragment = new IncomeFragment();
                    }
                    fragment = incomeFragment;
                } else if (titles[position] == "支出") {
                    if (expenditureFragment == null) {
                        expenditureFragment = new ExpenditureFragment();
                    }
                    fragment = expenditureFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Called after setAdapter and without a title array, so the tab strip takes its labels
        // from getPageTitle, that is, from titles above.
        walletTab.setViewPager(walletVp);
    }


    private void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon is the only registered view; tapping it closes this screen.
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        ivBack.setOnClickListener(onClickListener);

    }
}
