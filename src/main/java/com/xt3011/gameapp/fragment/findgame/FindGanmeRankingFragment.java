/*
 * Shows a ranking page: a card banner loaded from the server sits above a pager of three ranking
 * child fragments, all inside a scroll view wrapped in a pull-to-refresh layout. Both server
 * requests report to the single netWorkCallback, which picks its handling by the tag string passed
 * to HttpCom.POST: "getGameBanner" fills the banner, and "SplashRecordFINDGAME_RANKING" may show a
 * popup. selectPositon is kept current by the tab and page listeners and decides which child gets
 * refresh and load-more calls; each child has its own page counter here. onCreateView binds the
 * views before initView, initData and initListener run, because all three use bound fields.
 */
package com.xt3011.gameapp.fragment.findgame;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.bean.RecommendBannerBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
import com.xt3011.gameapp.fragment.findgame.ranking.RankingBTFragment;
import com.xt3011.gameapp.fragment.findgame.ranking.RankingNewGameFragment;
import com.xt3011.gameapp.fragment.findgame.ranking.RankingRoutineFragment;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.ApiScrollView;
import com.xt3011.gameapp.views.MyRefreshFooter;
import com.xt3011.gameapp.views.WrapContentHeightViewPager;
import com.xuezj.cardbanner.ImageData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FindGanmeRankingFragment extends Fragment {

    @BindView(R.id.ranking_tablayout)
    SlidingTabLayout rankingTablayout;
    @BindView(R.id.ranking_viewpager)
    WrapContentHeightViewPager rankingViewpager;
    @BindView(R.id.ranking_cardbanner)
    XBanner rankingCardbanner;
    @BindView(R.id.home_rank_smart)
    SmartRefreshLayout homeRankSmart;
    @BindView(R.id.ranking_tablayout_loder)
    SlidingTabLayout mRankingTablayoutLoder;

    @BindView(R.id.ranking_scroller)
    ApiScrollView ranking_scroller;
    @BindView(R.id.root_ranking)
    LinearLayout root_ranking;//根布局


    Unbinder unbinder;
    private View contentView;
    private ArrayList<ImageData> bannerImageList;
    private ArrayList<RecommendBannerBean> bannerList;

    private String[] titles;//tablayout内容



    RankingRoutineFragment routineFragment = null;
    RankingBTFragment btFragment = null;
    RankingNewGameFragment newGameFragment = null;
    private String TAG = "FindGanmeRankingFragment";

    //分别为3个碎片加载更多时候传入的页数
    private int routineFragmentpage = 1;
    private int btFragmentpage =  1;
    private int newGameFragmentpage =  1;

    private int selectPositon;//当前选中的第几个界面

    /**
     * One callback serves both requests; the tag tells them apart. Failures and cancellations are
     * ignored, so on an error the banner keeps whatever it showed before.
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            LogUtils.e(TAG, "" + result);
            if (tag.equals("getGameBanner")) {
                ifgetGameBannerSetData(result);
            }else if (tag.equals("SplashRecordFINDGAME_RANKING")) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // The data object is read only when code equals 1; any other code shows the
                    // server's msg as a toast.
                    if (code == 1) {

                        JSONObject object=jsonObject.optJSONObject("data");

                        // The popup is built only when data.type is 5; image, jump_type and url
                        // are copied into a PlugInScreenBean for PlugInScreenPop.
                        if (5==object.optInt("type")){
                            PlugInScreenBean bean=new PlugInScreenBean();
                            String image = object.optString("image");
                            int jump_type = object.optInt("jump_type");
                            String url = object.optString("url");
                            bean.setImage(image);
                            bean.setJump_type(jump_type);
                            bean.setUrl(url);
                            // The response can arrive after the views are unbound (root_ranking
                            // null) or the fragment is detached (getActivity null); the popup is
                            // skipped in either case.
                            if (root_ranking != null && getActivity() != null) {
                                PlugInScreenPop plugInScreenPop=new PlugInScreenPop(getActivity());
                                plugInScreenPop.setBean(bean);
                                //显示在父控件的正中间
                                plugInScreenPop.showAtLocation(root_ranking, Gravity.CENTER, 0, 0);
                            }
                        }

                        // Reset for every code-1 response, whether or not a popup was shown.
                        Constant.FINDGAME_RANKING=0;

                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onFailure(String msg, String tag) {

        }
        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_findgame_ranking, null);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initData();
        initListener();
        return contentView;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        // post defers the sizing until after layout, so getMeasuredWidth returns the real width
        // rather than 0.
        rankingCardbanner.post(new Runnable() {
            @Override
            public void run() {

                int width = rankingCardbanner.getMeasuredWidth();//Measured width  测量的宽度
                //原型图比例 165 :77
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = width;
                // Height follows the 165:77 ratio plus 30 px; for a width of 1080 that is 1080 *
                // 77 / 165 = 504, plus 30 = 534.
                params.height=width * 77 / 165+30;//重新计算高度
                rankingCardbanner.setLayoutParams(params);
            }
        });
    }


    //设置viewpager中指定位置的子页面view，用于重新计算高度
    public void setChildObjectForPosition(View view,int position){
        rankingViewpager.setObjectForPosition(view,position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the fragment is visible: it starts here and stops in onStop.
        rankingCardbanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        rankingCardbanner.stopAutoPlay();
    }

    private void initListener() {
        //刷新头和内容的监听
        homeRankSmart.setOnRefreshListener(refreshLayout -> {

            initBanner();

            if (titles[selectPositon].equals("常规榜")) {
                routineFragmentpage = 1;
                routineFragment.initData(routineFragmentpage);
            } else if (titles[selectPositon].equals("BT榜")) {
                btFragmentpage = 1;
                btFragment.initData(btFragmentpage);
            } else if (titles[selectPositon].equals("新游榜")) {
                newGameFragmentpage = 1;
                newGameFragment.initData(newGameFragmentpage);
            }

            if (homeRankSmart != null) {
                homeRankSmart.finishRefresh();
            }
        });

        // Load-more pre-increments the selected tab's counter, so the first load-more after page 1
        // asks for page 2. The counter moves only when the child is attached (isAdded), so a
        // skipped call does not skip a page.
        homeRankSmart.setOnLoadMoreListener(refreshLayout -> {

            if (titles[selectPositon].equals("常规榜")) {
                if (routineFragment.isAdded()) {
                    routineFragment.initData(++routineFragmentpage);
                }
            } else if (titles[selectPositon].equals("BT榜")) {
                if (btFragment.isAdded()) {
                    btFragment.initData(++btFragmentpage);
                }
            } else if (titles[selectPositon].equals("新游榜")) {
                if (newGameFragment.isAdded()) {
                    newGameFragment.initData(++newGameFragmentpage);
                }
            }

            if (homeRankSmart != null) {
                homeRankSmart.finishLoadMore();
            }
        });


        //切换tab的时候   记录一下，方便刷新的时候调用哪个tab然后重新加载数据
        rankingViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indices 0 to 2 exist (three titles); the index is also passed to
                // resetHeight so the pager's height follows the newly shown page.
                switch (i) {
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

                //动态设置viewpager高度，保证tab可以正确的跟着内容一起左右滑动  原理：让viewpager的高度跟着中间内容的变化重新计算高度
                rankingViewpager.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        //自定义view   ApiScrollView，滑动超过banner高度时显示悬浮的tablayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ranking_scroller.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    int height = rankingCardbanner.getHeight();
                    LogUtils.d(TAG,height+"");

                    if (i1>height) {
                        mRankingTablayoutLoder.setVisibility(View.VISIBLE);
                    }else {
                        mRankingTablayoutLoder.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            ranking_scroller.setOnScrollListener(new ApiScrollView.OnScrollListener() {
                @Override
                public void onScroll(int t) {
                    int height = rankingCardbanner.getHeight();
                    LogUtils.d(TAG,height+"");

                    if (t>height) {
                        mRankingTablayoutLoder.setVisibility(View.VISIBLE);
                    }else {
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
     * The reply is handled by netWorkCallback under the tag "getGameBanner", which passes it to
     * ifgetGameBannerSetData.
     */
    private void initBanner() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type_id", "2");
        HttpCom.POST(NetRequestURL.getFindGameGameBanner, netWorkCallback, map, "getGameBanner");
    }

    private void initView() {

        initfragments();//tablayout中的子项
        // The header and footer are set here, before initListener attaches the refresh and
        // load-more listeners.
        homeRankSmart.setRefreshHeader(
                new ClassicsHeader(getActivity())
        );
        homeRankSmart.setRefreshFooter(
                new MyRefreshFooter(getActivity())
        );//上拉加载的Footer

    }

    private void initfragments() {//tablayout中的子项  是三个fragment
        titles = new String[]{"常规榜", "BT榜", "新游榜"};

        // With three pages and a limit of 3, every page stays instantiated instead of being
        // destroyed when it goes off screen.
        rankingViewpager.setOffscreenPageLimit(3);
        rankingViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            // Each child is created at most once and cached in its field; a title that matches no
            // branch returns null.
            @Override
            public Fragment getItem(int position) {
                if (titles[position] == "常规榜") {
                    if (routineFragment == null) {
                        routineFragment = new RankingRoutineFragment();
                    }
                    return routineFragment;

                } else if (titles[position] == "BT榜") {
                    if (btFragment == null) {
                        btFragment = new RankingBTFragment();
                    }
                    return btFragment;

                } else if (titles[position] == "新游榜") {
                    if (newGameFragment == null) {
                        newGameFragment = new RankingNewGameFragment();
                    }
                    return newGameFragment;

                }
                return null;
            }

            // super.instantiateItem can return a fragment that the child FragmentManager already
            // holds without calling getItem. Reassigning the field here keeps the references that
            // refresh and load-more use pointing at the fragments actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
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
        // Both tab strips are bound to the same pager, so selecting a tab in either one moves the
        // pager and the other strip follows. Each strip also writes selectPositon directly.
        rankingTablayout.setIndicatorMargin(0, 50, 0, 0);//设置下划线的边距
        rankingTablayout.setViewPager(rankingViewpager);
        rankingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                selectPositon = i;
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        mRankingTablayoutLoder.setIndicatorMargin(0, 50, 0, 0);//设置下划线的边距
        mRankingTablayoutLoder.setViewPager(rankingViewpager);
        mRankingTablayoutLoder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                selectPositon = i;
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }


    /**
     * Both lists are rebuilt on every code-1 response. When data is absent they stay empty and the
     * method returns without touching the banner view. Inside the loop, get, getInt and getString
     * throw JSONException when a field is missing; that ends parsing and falls into the catch
     * toast.
     */
    private void ifgetGameBannerSetData(String result) {
        String msg =null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray data = jsonObject.optJSONArray("data");
                bannerList = new ArrayList<>();
                bannerImageList = new ArrayList<>();
                if (data == null) {
                    LogUtils.e(TAG, "getGameBanner data is null!");
                    return;
                }
                for (int i = 0; i < data.length(); i++) {
                    RecommendBannerBean bannerBean = new RecommendBannerBean();
                    ImageData imageData = new ImageData();
                    imageData.setImage(data.optJSONObject(i).get("block_img"));
                    bannerBean.setGame_id(data.optJSONObject(i).getInt("game_id"));
                    bannerBean.setName(data.optJSONObject(i).getString("name"));
                    bannerBean.setIcon(data.optJSONObject(i).getString("icon"));
                    bannerBean.setType_name(data.optJSONObject(i).getString("type_name"));
                    bannerImageList.add(imageData);
                    bannerList.add(bannerBean);
                }

                // The view is null if the response arrives after onDestroyView.
                if (rankingCardbanner == null) {
                    return;
                }
                setBannerData(bannerImageList, bannerList);
                //判断bannerImageList大小，决定是否显示banner
                if (bannerImageList.size() > 0) {
                    rankingCardbanner.setVisibility(View.VISIBLE);
                } else {
                    rankingCardbanner.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast("游戏数据获取失败：" + msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // msg is still null if result itself failed to parse, so the toast then ends in
            // "null".
            ToastUtil.showToast("游戏数据获取失败：" + msg);
        }
    }

    /**
     * The two lists are parallel: index n of bannerImagelist holds the image for the game at index
     * n of bannerList. The image adapter and the click listener both index by the banner position.
     */
    private void setBannerData(final ArrayList<ImageData> bannerImagelist, ArrayList<RecommendBannerBean> bannerList) {
        rankingCardbanner.setPageTransformer(Transformer.Default); //设置banner动画效果
        rankingCardbanner.setBannerData(R.layout.item_findgame_ranking_xbanner,bannerList);
        rankingCardbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                //加载广告图片
                ImageView tandImglogo = view.findViewById(R.id.bg_image);
                Utils.loadImageOrGifRoundedCorners("" + bannerImagelist.get(position).getImage(), tandImglogo, 20);
            }
        });
        rankingCardbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // game_id is sent as a String extra. FLAG_ACTIVITY_NEW_TASK is added to the intent
                // before it is passed to the activity's startActivity.
                getActivity().startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("game_id", "" + bannerList.get(position).getGame_id()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView");
        // Unbinding sets every bound field to null, which is why the network handlers check
        // root_ranking and rankingCardbanner for null before using them.
        unbinder.unbind();
    }


    @OnClick({R.id.ranking_tablayout_loder})
    public void onClick(View view) {
        view.getId();
    }


    /**
     * A request is sent only when Constant.TRANSAVTION_DETAILS equals 1, with an empty parameter
     * map. The reply is handled under the tag "SplashRecordFINDGAME_RANKING" in netWorkCallback.
     */
    public void showPop() {
        if (Constant.TRANSAVTION_DETAILS==1){
            HashMap<String, String> map = new HashMap<>();
            HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, map, "SplashRecordFINDGAME_RANKING");
        }
    }

}
