/*
 * Hosts a three-tab pager whose child pages are created on demand, and keeps a download icon in
 * step with the number of active downloads. On view creation the views are bound, a connectivity
 * check picks the content or the error layout, the pager gets its adapter and the tab strip is
 * linked to it; the first time the fragment becomes visible, that setup runs once more. Tab taps
 * and page swipes both go through setTabSelectTextSize, so the current title is larger and bold.
 * Between onResume and onPause the fragment is registered with DownloadManager, so count changes
 * swap the icon only while it is resumed.
 */
package com.xt3011.gameapp.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DownloadManageActivity;
import com.xt3011.gameapp.activity.SearchActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.fragment.findgame.FindGanmeClassifyFragment;
import com.xt3011.gameapp.fragment.findgame.FindGanmeOpenTableFragment;
import com.xt3011.gameapp.fragment.findgame.FindGanmeRankingFragment;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.observer.DownloadNumObserver;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.NetworkHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

public class FindGameFragment extends Fragment implements DownloadNumObserver {


    /**
     * Tag passed to every LogUtils call in this class.
     */
    private static String TAG = "FindGameFragment";

    @BindView(R.id.downloading_count)
    TextView downloading_count;
    @BindView(R.id.main_circle_viewpager)
    ViewPager mainCircleViewpager;
    @BindView(R.id.ranking_slidingtablayout)
    SlidingTabLayout rankingSlidingtablayout;
    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;
    @BindView(R.id.view_search)
    RelativeLayout viewSearch;
    @BindView(R.id.main_findgame)
    LinearLayout mainFindgame;
    /**
     * Shown in place of mainFindgame when there is no connection; tapping it swaps the two back.
     */
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Its image switches between the plain and the red-dot drawable depending on the download
     * count; tapping it opens download management or login.
     */
    @BindView(R.id.iv_down_manage)
    ImageView ivDownManage;


    /**
     * Child pages, created lazily by the adapter's getItem and kept here so later calls return the
     * same instance; the ranking page is also asked to showPop whenever this fragment becomes
     * visible.
     */
    FindGanmeRankingFragment findGanmeRankingFragment = null;
    FindGanmeClassifyFragment findGanmefenleiFragment = null;
    FindGanmeOpenTableFragment findGanmeOpenTableFragment = null;
    /**
     * Title views of tabs 0, 1 and 2, read from the tab layout after it is linked to the pager;
     * setTabSelectTextSize needs all three set.
     */
    private TextView tab_titleView;
    private TextView tab_titleView1;
    private TextView tab_titleView2;
    /**
     * Starts true and is cleared after the first visible call has run the setup, so later
     * visibility changes skip it.
     */
    private boolean getdata_flag = true;//是否需要获取网络数据


    /**
     * 是否可见，不可见不进入。
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the becoming-visible case does any work; hiding does nothing beyond the super call.
        if (isVisibleToUser) {
            if (findGanmeRankingFragment != null) {
                // The ranking page exists only once the adapter has created position 0, hence the
                // null check.
                findGanmeRankingFragment.showPop();
            }
            if (getdata_flag) {
                initView();
                initData();
                initListener();
                getdata_flag = false;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView");

        final View view = inflater.inflate(R.layout.fragment_main_circle, null);

        // Fills the @BindView fields from the inflated view; initView below reads them, so binding
        // must come first.
        ButterKnife.bind(this, view);

        LogUtils.d(TAG, "FindGameFragment的生命周期-------onCreateView()");

        initView();
        initData();
        initListener();

        return view;
    }

    private void initView() {
        // requireContext throws if the fragment is not attached; the connectivity result decides
        // which of the two layouts is visible.
        if (NetworkHelper.isConnected(requireContext())) {
            mainFindgame.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        } else {
            mainFindgame.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }

        // Order matters: each title's index is its pager position, its tab index and its case
        // number in setTabSelectTextSize.
        final String[] titles = new String[]{
                "排行榜",
                "分类",
                "开服表"
        };

        rankingSlidingtablayout.setIndicatorMargin(0f, 0f, 0, 0);

        rankingSlidingtablayout.setIndicatorWidth(57);

        // The pager must already have its adapter when setViewPager below builds the tabs from it.
        mainCircleViewpagerSetAdapter(titles);

        rankingSlidingtablayout.setViewPager(mainCircleViewpager, titles);

        // Title views exist only after setViewPager has built the tabs, so these lookups must
        // follow it.
        tab_titleView = rankingSlidingtablayout.getTitleView(0);
        tab_titleView1 = rankingSlidingtablayout.getTitleView(1);
        tab_titleView2 = rankingSlidingtablayout.getTitleView(2);

        // Tab 0 is the starting page, so it gets the selected style here, matching case 0 of
        // setTabSelectTextSize.
        tab_titleView.setTextSize(18);
        tab_titleView.setTypeface(Typeface.DEFAULT_BOLD);//设置字体加粗
    }

    private void initData() {

    }

    private void initListener() {
        // Tapping a tab and swiping the pager both restyle the titles through the same method;
        // reselecting the current tab does nothing.
        rankingSlidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelectTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // With only three pages, a limit of 3 keeps every page alive beside the current one.
        mainCircleViewpager.setOffscreenPageLimit(3);
        mainCircleViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelectTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // DoubleClickListener splits taps into onSingleClick and onFastClick; here fast repeats do
        // nothing.
        ivDownManage.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Without an auth token the user is sent to login instead of download management.
                if (AccountHelper.isAuthToken()) {
                    Intent intent = new Intent(getContext(), DownloadManageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginVerActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        viewSearch.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onFastClick(View view) {
                // Fast repeated taps on search show a toast instead of opening the screen again.
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });

        // Tapping the error layout shows the content again without rechecking the connection.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
                mainFindgame.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i(TAG, "onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "FindGameFragment的生命周期-------onResume()");
        // Registers for count changes and sets the icon from the current count at once, since
        // changes made while paused are not delivered; for example a count of 2 gives the red dot,
        // 0 the plain icon.
        DownloadManager.getInstance().addDownloadNumObserver(this);
        if (DownloadManager.getInstance().getNum() != 0) {
            ivDownManage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_down_red_dot));
        } else {
            ivDownManage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_down));
        }
        super.onResume();
        LogUtils.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        // Unregisters, pairing with the registration in onResume, so callbacks arrive only while
        // the fragment is resumed.
        DownloadManager.getInstance().deleteDownloadNumObserver(this);
        super.onPause();
        LogUtils.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "FindGameFragment的生命周期-------onDestroyView()");

    }

    /**
     * Gives the title at position size 18 and bold, and the other two size 15 and the default
     * typeface; a position outside 0 to 2 changes nothing. For example, swiping to page 2 enlarges
     * and bolds the third title and shrinks the first two.
     */
    private void setTabSelectTextSize(int position) {
        switch (position) {
            case 0:
                tab_titleView.setTextSize(18);
                tab_titleView1.setTextSize(15);
                tab_titleView2.setTextSize(15);
                tab_titleView.setTypeface(Typeface.DEFAULT_BOLD);//设置字体加粗
                tab_titleView1.setTypeface(null);
                tab_titleView2.setTypeface(null);
                break;
            case 1:
                tab_titleView.setTextSize(15);
                tab_titleView1.setTextSize(18);
                tab_titleView2.setTextSize(15);
                tab_titleView.setTypeface(null);
                tab_titleView1.setTypeface(Typeface.DEFAULT_BOLD);//设置字体加粗
                tab_titleView2.setTypeface(null);
                break;
            case 2:
                tab_titleView.setTextSize(15);
                tab_titleView1.setTextSize(15);
                tab_titleView2.setTextSize(18);
                tab_titleView.setTypeface(null);
                tab_titleView1.setTypeface(null);
                tab_titleView2.setTypeface(Typeface.DEFAULT_BOLD);//设置字体加粗
                break;
        }
    }


    /**
     * Uses the child fragment manager so the pages belong to this fragment; FragmentPagerAdapter
     * keeps created pages there and calls getItem only for a position that has no page yet.
     */
    private void mainCircleViewpagerSetAdapter(final String[] titles) {
        mainCircleViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {

                // Picks the page by the title at that position rather than by index, and returns
                // null if the title matches none of the three.
                if (titles[position] == "排行榜") {
                    if (findGanmeRankingFragment == null) {
                        findGanmeRankingFragment = new FindGanmeRankingFragment();
                    }
                    return findGanmeRankingFragment;
                } else if (titles[position] == "分类") {
                    if (findGanmefenleiFragment == null) {
                        findGanmefenleiFragment = new FindGanmeClassifyFragment();
                    }
                    return findGanmefenleiFragment;
                } else if (titles[position] == "开服表") {
                    if (findGanmeOpenTableFragment == null) {
                        findGanmeOpenTableFragment = new FindGanmeOpenTableFragment();
                    }
                    return findGanmeOpenTableFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
    }


    @Override
    public void onDownloadNumChanged(int num) {
        LogUtils.loger(TAG, "下载的数量" + num);
        if (num > 0) {
            ivDownManage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_down_red_dot));
        } else {
            ivDownManage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_down));
        }
    }
}
