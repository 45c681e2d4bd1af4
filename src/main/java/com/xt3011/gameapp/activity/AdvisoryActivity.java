/*
 * Shows a screen with a back button, a title and a tab strip tied to a ViewPager that holds a
 * single InforFragment page. onCreate inflates the layout and binds the views, then runs initView,
 * initListener and initData in that order, because all three use the bound fields. initData builds
 * a one-entry title array that the pager adapter reads by position, and the adapter creates the
 * fragment on first request and keeps it in a field. Tapping the error layout runs initData again,
 * which installs a fresh adapter. Of the NetWorkCallback methods, onSuccess logs its result and
 * the other two are empty.
 */
package com.xt3011.gameapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.fragment.recommend.advisoryfragment.InforFragment;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.TranslucentStatusUtil;

import org.xutils.common.Callback;

/**
 * 最新资讯
 */
public class AdvisoryActivity extends BaseActivity implements NetWorkCallback {
    /**
     * Log tag used by onSuccess.
     */
    private static String TAG = "AdvisoryActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tv_table_title;
    @BindView(R.id.tab_advisoy)
    SlidingTabLayout tabAdvisoy;
    @BindView(R.id.vp_advisoy)
    ViewPager vpAdvisoy;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.status_bar)
    View status_bar;
    /**
     * Created on the first getItem call for the "资讯" title and kept here, so later getItem calls,
     * including those from adapters built by a repeated initData, return this same instance.
     */
    private InforFragment informationFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory);
        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates; initView and the calls after it dereference these fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_table_title.setText("最新资讯");
        //修改状态栏
        TranslucentStatusUtil.initState(this, status_bar);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));//加载样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//下拉样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying rebuilds the pager adapter and re-attaches the tabs; nothing here hides
                // the error layout.
                initData();
            }
        });
    }

    private void initData() {
        String[] titles = {"资讯"};
        // The adapter has to be on the pager before setViewPager, since the tab layout builds its
        // tabs from the pager's adapter titles and count.
        vpAdvisoySetAdapter(titles);//设置Viewpager的适配器
        tabAdvisoy.setViewPager(vpAdvisoy);//设置tab标签基于viewpager
    }

    /**
     * 设置viewpager
     *
     * @param titles
     */
    private void vpAdvisoySetAdapter(final String[] titles) {
        // The titles array is captured by the anonymous adapter, so getPageTitle, getItem and
        // getCount all read the array passed in here.
        vpAdvisoy.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Position runs from 0 to getCount() - 1, so it always indexes inside titles.
                return titles[position];
            }

            @Override
            public Fragment getItem(int i) {
                Fragment fragment = null;
                // With the one title set in initData, this branch is the one taken; a title
                // matching no branch would leave fragment null and return null.
                if (titles[i] == "资讯") {
                    if (informationFragment == null) {
                        informationFragment = new InforFragment();
                    }
                    fragment = informationFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // One page per title; initData's one-entry array gives a single page and a single
                // tab.
                return titles.length;
            }
        });
    }

    @Override
    public void onSuccess(String result, String type) {
        // A successful result is only written to the log.
        LogUtils.loger(TAG, "最新咨询：" + result);
    }

    @Override
    public void onFailure(String ex, String type) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String type) {

    }
}
