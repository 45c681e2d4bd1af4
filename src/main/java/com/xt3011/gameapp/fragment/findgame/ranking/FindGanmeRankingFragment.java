/*
 * Shows a ranking screen with three swipeable child list pages below a card banner, all inside a
 * pull-to-refresh scroll container. onCreateView binds views, builds the pager and its two tab
 * strips, posts a banner request and then wires listeners; the banner JSON comes back later
 * through netWorkCallback and is parsed into two parallel lists that fill the XBanner. The
 * selected page index in selectPositon is written by the pager and both tab strips. It decides
 * which child fragment receives refresh and load-more calls, and each child keeps its own page
 * counter. A second tab strip appears only once the scroll position passes the banner's height.
 */
package com.xt3011.gameapp.fragment.findgame.ranking;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.RecommendBannerBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.ApiScrollView;
import com.xt3011.gameapp.views.WrapContentHeightViewPager;
import com.xuezj.cardbanner.ImageData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 功能：找游戏排行榜
 */
public class FindGanmeRankingFragment extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View contentView;
    /**
     * ButterKnife binding for the fields below; released in onDestroyView, which nulls those
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.ranking_tablayout)
    SlidingTabLayout rankingTablayout;
    /**
     * Second tab strip bound to the same pager; the scroll listeners show it only after the
     * content scrolls past the banner.
     */
    @BindView(R.id.ranking_tablayout_loder)
    SlidingTabLayout mRankingTablayoutLoder;
    /**
     * Custom pager whose resetHeight is called on each page change so its height can follow the
     * selected page.
     */
    @BindView(R.id.ranking_viewpager)
    WrapContentHeightViewPager rankingViewpager;
    @BindView(R.id.ranking_cardbanner)
    XBanner rankingCardbanner;
    @BindView(R.id.home_rank_smart)
    SmartRefreshLayout homeRankSmart;
    @BindView(R.id.ranking_scroller)
    ApiScrollView ranking_scroller;
    /**
     * Page titles in pager order; index i matches pager position i and selectPositon, and the
     * listeners compare these exact strings to pick the child fragment.
     */
    private String[] titles;
    /**
     * Child pages are created lazily by the adapter's getItem and reassigned in instantiateItem.
     * They stay null until the pager instantiates them, and the refresh and load-more listeners
     * use them directly.
     */
    RankingRoutineFragment routineFragment = null;
    RankingBTFragment btFragment = null;
    RankingNewGameFragment newGameFragment = null;
    private String TAG = "FindGanmeRankingFragment";
    /**
     * Filled in parallel with bannerImageList: entry i of each comes from the same JSON element,
     * and the banner adapter reads both by the same position.
     */
    private ArrayList<RecommendBannerBean> bannerList;
    private ArrayList<ImageData> bannerImageList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_findgame_ranking, null);
        unbinder = ButterKnife.bind(this, contentView);
        // initView must run before initListener because the listeners use the pager, tabs and
        // titles it sets up; initData only sends a request, so banner data arrives later.
        initView();
        initData();
        initListener();
        return contentView;
    }
    /**
     * Public hook that passes a view and its page position straight to the pager's
     * setObjectForPosition.
     */
    public void setChildObjectForPosition(View view, int poistion) {
        rankingViewpager.setObjectForPosition(view, poistion);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Auto-play restarts on every resume, paired with the stop in onStop.
        rankingCardbanner.startAutoPlay();
    }

    // 停止自动轮播
    @Override
    public void onStop() {
        super.onStop();
        rankingCardbanner.stopAutoPlay();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 动态设置 轮播图大小
         */
        rankingCardbanner.post(new Runnable() {
            @Override
            public void run() {
                int width = rankingCardbanner.getMeasuredWidth();
                int height = rankingCardbanner.getMeasuredHeight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = width;
                int qw = width * 77 / 165 + 30;
                params.height = qw;
                rankingCardbanner.setLayoutParams(params);
            }
        });
    }
    /**
     * Wires pull-to-refresh, load-more, page tracking and the sticky-tab scroll logic, all keyed
     * on selectPositon.
     */
    private void initListener() {
        homeRankSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the banner, resets the selected list's counter to 1 and
                // requests page 1. finishRefresh is called at once, so the header closes without
                // waiting for either request.
                initBanner();
                if (titles[selectPositon].equals("常规榜")) {
                    routineFragmentpage = 1;
                    routineFragment.initData(1);
                    homeRankSmart.finishRefresh();
                } else if (titles[selectPositon].equals("BT榜")) {
                    btFragmentpage = 1;
                    btFragment.initData(1);
                    homeRankSmart.finishRefresh();
                } else if (titles[selectPositon].equals("新游榜")) {
                    newGameFragmentpage = 1;
                    newGameFragment.initData(1);
                    homeRankSmart.finishRefresh();
                }
            }
        });
        homeRankSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more bumps the selected list's counter and requests that page, e.g. counter
                // 1 becomes 2 and initData(2) is called. If that child is not added, the counter
                // stays and finishLoadMore is not called.
                if (titles[selectPositon].equals("常规榜")) {
                    if (routineFragment.isAdded()) {
                        routineFragmentpage++;
                        routineFragment.initData(routineFragmentpage);
                        homeRankSmart.finishLoadMore();
                    }

                } else if (titles[selectPositon].equals("BT榜")) {
                    if (btFragment.isAdded()) {
                        btFragmentpage++;
                        btFragment.initData(btFragmentpage);
                        homeRankSmart.finishLoadMore();
                    }
                } else if (titles[selectPositon].equals("新游榜")) {
                    if (newGameFragment.isAdded()) {
                        newGameFragmentpage++;
                        newGameFragment.initData(newGameFragmentpage);
                        homeRankSmart.finishLoadMore();
                    }
                }
            }
        });
        rankingViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 map one-to-one onto selectPositon; any other position leaves it
                // unchanged.
                switch (position) {
                    case 0:
                        selectPositon = 0;
                        break;
                    case 1:
                        selectPositon = 1;
                        break;
                    case 2:
                        selectPositon = 2;
                        break;
                }
                rankingViewpager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // API 23 and later use the platform scroll-change listener; older versions use
        // ApiScrollView's own callback, with the same threshold logic in both.
        if (Build.VERSION.SDK_INT>=23) {
            ranking_scroller.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int height = rankingCardbanner.getHeight();
                    LogUtils.d(TAG, height+"");
                    // The threshold is the banner's current height, e.g. with a 184 px banner,
                    // scrollY 185 shows the sticky strip and 184 hides it.
                    if (scrollY > height) {
                        mRankingTablayoutLoder.setVisibility(View.VISIBLE);
                    } else {
                        mRankingTablayoutLoder.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ranking_scroller.setOnScrollListener(new ApiScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    int height = rankingCardbanner.getHeight();
                    LogUtils.d(TAG, height+"");
                    if (scrollY > height) {
                        mRankingTablayoutLoder.setVisibility(View.VISIBLE);
                    } else {
                        mRankingTablayoutLoder.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initData() {
        initBanner();
    }
    /**
     * Per-list page counters; each starts at 1 and is reset to 1 on refresh.
     */
    private int routineFragmentpage = 1;
    private int btFragmentpage = 1;
    private int newGameFragmentpage = 1;
    private void initBanner() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        // Request parameter sent with the banner POST; the "getGameBanner" tag is how onSuccess
        // recognises the reply.
        stringHashMap.put("type_id", "2");
        HttpCom.POST(NetRequestURL.getFindGameGameBanner, netWorkCallback, stringHashMap, "getGameBanner");
    }

    private void initView() {
        initfragments();
        homeRankSmart.setRefreshHeader(new ClassicsHeader(getActivity()));
        homeRankSmart.setRefreshFooter(new ClassicsFooter(getActivity()));
    }
    /**
     * Index of the selected page, 0 by default; written by the pager listener and both tab strips.
     */
    private int selectPositon;

    private void initfragments() {
        titles = new String[]{"常规榜", "BT榜", "新游榜"};
        // A limit of 3 with three pages keeps every child alive, so the cached child fields stay
        // attached while the user switches pages.
        rankingViewpager.setOffscreenPageLimit(3);
        rankingViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int positon) {
                Fragment fragment = null;
                if (titles[positon] == "常规榜") {
                    if (routineFragment == null) {
                        routineFragment = new RankingRoutineFragment();
                    }
                    fragment = routineFragment;
                } else if (titles[positon] == "BT榜") {
                    if (btFragment == null) {
                        btFragment = new RankingBTFragment();
                    }
                    fragment = btFragment;
                } else if (titles[positon] == "新游榜") {
                    if (newGameFragment == null) {
                        newGameFragment = new RankingNewGameFragment();
                    }
                    fragment = newGameFragment;
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment already held by the child
                // FragmentManager, for example after state restore, without calling getItem.
                // Reassigning the fields here keeps them pointing at the attached instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment instanceof RankingRoutineFragment) {
                    routineFragment = (RankingRoutineFragment) fragment;
                } else if (fragment instanceof RankingBTFragment) {
                    btFragment = (RankingBTFragment) fragment;
                } else if (fragment instanceof RankingNewGameFragment) {
                    newGameFragment = (RankingNewGameFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Both strips drive the same pager, so tapping either switches pages, and their select
        // callbacks also update selectPositon.
        rankingTablayout.setIndicatorMargin(0, 50, 0, 0);
        rankingTablayout.setViewPager(rankingViewpager);
        rankingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPositon = position;
            }

            @Override
            public void onTabReselect(int position) {}
        });
        mRankingTablayoutLoder.setIndicatorMargin(0, 50, 0, 0);
        mRankingTablayoutLoder.setViewPager(rankingViewpager);
        mRankingTablayoutLoder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPositon = position;
            }

            @Override
            public void onTabReselect(int position) {}
        });
    }
    /**
     * Every request made with this callback reports here with its tag. Only "getGameBanner" is
     * handled, and only while the views are bound, since unbind nulls rankingCardbanner. Failure
     * and cancellation do nothing.
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String tag) {
            LogUtils.e(TAG,response+"");
            if (tag.equals("getGameBanner") && rankingCardbanner != null) {
                ifgetGameBannerSetData(response);
            }
        }

        @Override
        public void onFailure(String error, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };
    /**
     * Expects an object with code, msg and data, and only code 1 proceeds. msg is read first so
     * the failure toast can show it. A missing key in any element makes get, getInt or getString
     * throw. That stops the loop before setBannerData and shows the toast, so a partly parsed list
     * is never shown. A null data array is only logged. An empty array still reaches setBannerData
     * and then hides the banner.
     */
    private void ifgetGameBannerSetData(String result) {
        String errorjsonObject = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            errorjsonObject = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray arrayData = jsonObject.optJSONArray("data");
                bannerList = new ArrayList<RecommendBannerBean>();//游戏信息集合
                bannerImageList = new ArrayList<ImageData>();//Image 集合
                if (arrayData == null) {
                    LogUtils.e(TAG, "getGameBanner data is null!");
                } else {
                    for (int i = 0; i < arrayData.length(); i++) {
                        RecommendBannerBean bannerBean = new RecommendBannerBean();
                        ImageData bannerImageBean = new ImageData();
                        bannerImageBean.setImage(arrayData.optJSONObject(i).get("block_img"));
                        bannerBean.setGame_id(arrayData.optJSONObject(i).getInt("game_id"));
                        bannerBean.setName(arrayData.optJSONObject(i).getString("name"));
                        bannerBean.setIcon(arrayData.optJSONObject(i).getString("icon"));
                        bannerBean.setType_name(arrayData.optJSONObject(i).getString("type_name"));
                        bannerImageList.add(bannerImageBean);
                        bannerList.add(bannerBean);
                    }
                    setBannerData(bannerImageList, bannerList);
                    if (bannerImageList.size()>0){
                        rankingCardbanner.setVisibility(View.VISIBLE);
                    }else {
                        rankingCardbanner.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showToast("游戏数据获取失败：" + errorjsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast("游戏数据获取失败：" + errorjsonObject);
        }
    }
    /**
     * 设置轮播图
     *
     * @param bannerImageBeans
     */
    private void setBannerData( ArrayList<ImageData>  bannerImageBeans,ArrayList<RecommendBannerBean> bannerBeanList) {
        // XBanner inflates the item layout once per entry of bannerBeanList. loadBanner then fills
        // each item by position from both lists, so the two lists must keep the same length and
        // order.
        rankingCardbanner.setPageTransformer(Transformer.Default);

        rankingCardbanner.setBannerData(R.layout.item_findgame_ranking_xbanner, bannerBeanList);

        //填充每个轮播项的图片和文字
        rankingCardbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView image = (ImageView) view.findViewById(R.id.bg_image);
                ImageView game_icon = (ImageView) view.findViewById(R.id.game_icon);
                TextView game_name = (TextView) view.findViewById(R.id.game_name);
                TextView type_name1 = (TextView) view.findViewById(R.id.type_name1);
                TextView view1 = (TextView) view.findViewById(R.id.type_name2);
                TextView view2 = (TextView) view.findViewById(R.id.type_name3);
                game_name.setText(bannerBeanList.get(position).getName().toString());
                type_name1.setText(bannerBeanList.get(position).getType_name().toString());
                // The + "" turns the image and icon values into strings for the loaders; the
                // numeric argument is passed as each loader's rounding value.
                Utils.loadImageOrGifRoundedCorners(bannerImageBeans.get(position).getImage() + "", image, 20);
                Utils.loadImageOrGifRounded(bannerBeanList.get(position).getIcon() + "", game_icon, 4);
            }
        });
        //设置轮播点击事件
        rankingCardbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The clicked entry's game_id is sent to DetailsActivity as a string extra named
                // "game_id".
                RecommendBannerBean bannerBean = bannerBeanList.get(position);
                bannerBean.getGame_id();
                getActivity().startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("game_id", bannerBean.getGame_id() + ""));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView");
        // After unbinding, the view fields are null; onSuccess checks rankingCardbanner for null
        // so a late banner response is ignored.
        unbinder.unbind();
    }

    /**
     * Bound to the sticky tab strip through the generated binding; its branch takes no action.
     */
    @OnClick({R.id.ranking_tablayout_loder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ranking_tablayout_loder:
                break;
        }
    }
}
