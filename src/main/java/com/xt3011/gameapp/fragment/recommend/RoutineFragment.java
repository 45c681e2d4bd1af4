/*
 * Shows two lists for game type 1: a list of today's server openings, which is hidden when empty,
 * and a paged list of all games, with pull-to-refresh and load-more. Every HTTP request reports to
 * the single netWorkCallback, which routes each response by the string tag given to HttpCom.POST
 * to a parser that fills an adapter. Each request goes to the token endpoint, sending the token,
 * when AccountHelper.isAuthToken() is true, and to the plain endpoint otherwise. The page field is
 * shared by the load-more listener, its parser and the failure paths. A login-state event on
 * EventBus reloads both lists, and becoming visible while Constant.HOME_CHANGGUI is 1 requests a
 * popup ad.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.TodayOpenClothesRoutineActivity;
import com.xt3011.gameapp.adapter.adapter_home_recommend.RoutineAdapter;
import com.xt3011.gameapp.adapter.main_recommend_all.RoutineOpenTableAdapter;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class RoutineFragment extends Fragment {

    @BindView(R.id.smart_routine)
    SmartRefreshLayout smartRoutine;
    @BindView(R.id.tv_open_table_more)
    TextView tv_open_table_more;
    @BindView(R.id.rec_open_table)
    RecyclerView rec_open_table;
    @BindView(R.id.rec_routine)
    RecyclerView recRoutine;
    @BindView(R.id.ll_today_open)
    LinearLayout ll_today_open;
    @BindView(R.id.root_changgui)
    LinearLayout root_changgui;
    /**
     * Kept from onCreateView until onDestroyView; unbind() there sets every bound view field to
     * null, which is why the callback checks views for null.
     */
    Unbinder unbinder;
    private RoutineAdapter routineAdapter;
    private RoutineOpenTableAdapter routineOpenTableAdapter;
    String TAG = "RoutineFragment";//本类的标记
    /**
     * Page number of the all-games list: set to 1 by each refresh, raised by one before each
     * load-more request, and lowered back when that request fails.
     */
    int page = 1;


    /**
     * Read once when the fragment object is built and sent as promote_id with every list request.
     */
    String channelId = Utils.getChannelId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for the same fragment after its view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because the adapters it creates are used by the parsers that
        // handle the responses to the requests initData sends.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // Vertical scrolling is turned off in this list's own layout manager, so the RecyclerView
        // does not take vertical drags for itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滚动
                return false;
            }
        };
        recRoutine.setLayoutManager(linearLayoutManager);
        routineAdapter = new RoutineAdapter();
        recRoutine.setAdapter(routineAdapter);

        //今日开服列表
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滚动
                return false;
            }
        };
        rec_open_table.setLayoutManager(linearLayoutManager2);
        routineOpenTableAdapter = new RoutineOpenTableAdapter();
        rec_open_table.setAdapter(routineOpenTableAdapter);
        // The footer lets the refresh layout show a load-more state, which ends when the callback
        // calls finishLoadMore.
        smartRoutine.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        myRoutineRefreshData();
    }

    private void initListener() {
        smartRoutine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myRoutineRefreshData();
            }
        });
        // page is raised before the request is built, so the request carries the next page; after
        // a refresh (page 1) the first load-more sends "2". The "GameallLoadMore" tag sends the
        // reply to the appending parser and not to the replacing one.
        smartRoutine.setOnLoadMoreListener(refreshLayout2 -> {
            page++;
            if (AccountHelper.isAuthToken()) {//已登录
                HashMap<String, String> HashMap1 = new HashMap<>();
                HashMap1.put("type", "1");
                HashMap1.put("page", page + "");
                HashMap1.put("token", AccountHelper.getToken());
                HashMap1.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.GameAllToken, netWorkCallback, HashMap1, "GameallLoadMore");//常规全部
            } else {//未登录
                HashMap<String, String> HashMap = new HashMap<>();
                HashMap.put("type", "1");
                HashMap.put("page", page + "");
                HashMap.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.Gameall, netWorkCallback, HashMap, "GameallLoadMore");
            }


        });


        // onSingleClick opens the openings screen; a click counted as fast only shows a toast, so
        // quick repeated taps do not start the activity twice.
        tv_open_table_more.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //今日开服更多
                Intent intent = new Intent(getActivity(), TodayOpenClothesRoutineActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击~");
            }
        });
    }

    /**
     * Resets paging and sends two separate requests: today's openings, with no page, and page 1 of
     * all games. They may answer in either order, and each answer fills its own adapter.
     */
    private void myRoutineRefreshData() {
        page = 1;
        if (AccountHelper.isAuthToken()) {//已登录
            HashMap<String, String> HashMap1 = new HashMap<>();
            HashMap1.put("type", "1");
            HashMap1.put("token", AccountHelper.getToken());
            HashMap1.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.RuletabToken, netWorkCallback, HashMap1, "Ruletab");//获取今日开服
            HashMap<String, String> HashMap2 = new HashMap<>();
            HashMap2.put("type", "1");
            HashMap2.put("page", "1");
            HashMap2.put("token", AccountHelper.getToken());
            HashMap2.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.GameAllToken, netWorkCallback, HashMap2, "Gameall");//常规全部


        } else {
            HashMap<String, String> HashMap = new HashMap<>();
            HashMap.put("type", "1");
            HashMap.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.Ruletab, netWorkCallback, HashMap, "Ruletab");//获取今日开服

            HashMap<String, String> HashMap2 = new HashMap<>();
            HashMap2.put("type", "1");
            HashMap2.put("page", "1");
            HashMap2.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.Gameall, netWorkCallback, HashMap2, "Gameall");//常规全部


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, TAG + "的onResume方法~~");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 返回常规全部游戏更多数据
     *
     * @param data
     */

    private void ifgetGameallLoadMore(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray Array_data = jsonObject.optJSONArray("data");
                if (Array_data.length() > 0) {

                } else {
                    ToastUtil.showToast("没有更多了~");
                }
                // Each element becomes one DownInfoBean. A missing key yields 0 or "" from optInt
                // and optString, and gameid is turned into a string, so a missing id becomes "0".
                ArrayList<DownInfoBean> downInfoBeanArrayList = new ArrayList<>();
                for (int i = 0; i < Array_data.length(); i++) {
                    DownInfoBean downInfoBean = new DownInfoBean();
                    //获取每个对象中的属性值
                    downInfoBean.game_id = Array_data.optJSONObject(i).optInt("gameid") + "";//游戏ID
                    downInfoBean.game_name = Array_data.optJSONObject(i).optString("gamename");//游戏名称
                    downInfoBean.icon = Array_data.optJSONObject(i).optString("icon");//游戏图标
                    downInfoBean.game_url = Array_data.optJSONObject(i).optString("game_url");//游戏详情的链接
                    downInfoBean.mstarttime = Array_data.optJSONObject(i).optInt("starttime");//开服时间
                    downInfoBean.down_url = Array_data.optJSONObject(i).optString("fileurl");//游戏下载的链接
                    downInfoBean.discount = Array_data.optJSONObject(i).optString("discount");//折扣
                    downInfoBean.coupon_count = Array_data.optJSONObject(i).optInt("coupon_count");//优惠券数
                    JSONArray ekey_tag = Array_data.optJSONObject(i).optJSONArray("key_tag");//特色标签属性
                    JSONArray xtag = Array_data.optJSONObject(i).optJSONArray("tag");//标签
                    ArrayList<String> key_tags = new ArrayList<>();
                    // The key_tag and tag lists are always set on the bean, and they are empty
                    // when the array is missing or empty.
                    if (ekey_tag != null && ekey_tag.length() > 0) {
                        for (int j = 0; j < Array_data.optJSONObject(i).optJSONArray("key_tag").length(); j++) {
                            String tag_item = Array_data.optJSONObject(i).optJSONArray("key_tag").optString(j);
                            key_tags.add(tag_item);
                        }
                    }
                    ArrayList<String> xtags = new ArrayList<>();
                    if (xtag != null && xtag.length() > 0) {
                        for (int j = 0; j < Array_data.optJSONObject(i).optJSONArray("tag").length(); j++) {
                            String xtag_item = Array_data.optJSONObject(i).optJSONArray("tag").optString(j);
                            xtags.add(xtag_item);
                        }
                    }
                    downInfoBean.key_tag = key_tags;
                    downInfoBean.special_tag = xtags;
                    downInfoBeanArrayList.add(downInfoBean);
                }
                // Appends to the rows already shown.
                routineAdapter.addData(downInfoBeanArrayList);//添加数据

            } else {
                page--;
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回常规全部游戏数据
     *
     * @param data
     */

    private void ifgetGameall(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray Array_data = jsonObject.optJSONArray("data");
                ArrayList<DownInfoBean> downInfoBeanArrayList = new ArrayList<>();
                for (int i = 0; i < Array_data.length(); i++) {
                    DownInfoBean downInfoBean = new DownInfoBean();
                    //获取每个对象中的属性值
                    downInfoBean.game_id = Array_data.optJSONObject(i).optInt("gameid") + "";//游戏ID
                    downInfoBean.game_name = Array_data.optJSONObject(i).optString("gamename");//游戏名称
                    downInfoBean.icon = Array_data.optJSONObject(i).optString("icon");//游戏图标
                    downInfoBean.game_url = Array_data.optJSONObject(i).optString("game_url");//游戏详情的链接
                    downInfoBean.mstarttime = Array_data.optJSONObject(i).optInt("starttime");//开服时间
                    downInfoBean.down_url = Array_data.optJSONObject(i).optString("fileurl");//游戏下载的链接
                    downInfoBean.discount = Array_data.optJSONObject(i).optString("discount");//折扣
                    downInfoBean.coupon_count = Array_data.optJSONObject(i).optInt("coupon_count");//优惠券数
                    JSONArray ekey_tag = Array_data.optJSONObject(i).optJSONArray("key_tag");//特色标签属性
                    JSONArray xtag = Array_data.optJSONObject(i).optJSONArray("tag");//标签
                    ArrayList<String> key_tags = new ArrayList<>();
                    if (ekey_tag != null && ekey_tag.length() > 0) {
                        for (int j = 0; j < Array_data.optJSONObject(i).optJSONArray("key_tag").length(); j++) {
                            String tag_item = Array_data.optJSONObject(i).optJSONArray("key_tag").optString(j);
                            key_tags.add(tag_item);
                        }
                    }
                    ArrayList<String> xtags = new ArrayList<>();
                    if (xtag != null && xtag.length() > 0) {
                        for (int j = 0; j < Array_data.optJSONObject(i).optJSONArray("tag").length(); j++) {
                            String xtag_item = Array_data.optJSONObject(i).optJSONArray("tag").optString(j);
                            xtags.add(xtag_item);
                        }
                    }

                    downInfoBean.key_tag = key_tags;
                    downInfoBean.special_tag = xtags;
                    downInfoBeanArrayList.add(downInfoBean);
                }
                // Replaces everything shown, so rows from earlier load-more pages are dropped on
                // refresh.
                routineAdapter.setNewData(downInfoBeanArrayList);

            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回今日开服数据
     *
     * @param data
     */

    private void ifgetRuletab(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONArray Array_data = jsonObject.optJSONArray("data");
                if (Array_data.length() <= 0) {
                    ll_today_open.setVisibility(View.GONE);//今日开服没有了
                } else {
                    ll_today_open.setVisibility(View.VISIBLE);//今日开服有数据
                }

                ArrayList<DownInfoBean> downInfoBeanArrayList = new ArrayList<>();
                for (int i = 0; i < Array_data.length(); i++) {
                    JSONObject object = Array_data.optJSONObject(i);
                    DownInfoBean downInfoBean = new DownInfoBean();
                    //获取每个对象中的属性值
                    downInfoBean.game_id = object.optInt("game_id") + "";//游戏ID
                    downInfoBean.game_name = object.optString("gamename");//游戏名称
                    downInfoBean.mstarttime = object.optLong("starttime");//开服时间
                    downInfoBean.icon = object.optString("icon");//游戏图标
                    downInfoBean.game_url = object.optString("game_url");//游戏详情的链接
                    downInfoBean.discount = object.optString("discount");//折扣
                    downInfoBean.coupon_count = object.optInt("coupon_count");//优惠券数
                    JSONArray ekey_tag = object.optJSONArray("key_tag");//特色标签属性
                    JSONArray xtag = object.optJSONArray("tag");//标签
                    ArrayList<String> key_tags = new ArrayList<>();
                    if (ekey_tag != null && ekey_tag.length() > 0) {
                        for (int j = 0; j < object.optJSONArray("key_tag").length(); j++) {
                            String tag_item = object.optJSONArray("key_tag").optString(j);
                            key_tags.add(tag_item);
                        }
                    }
                    ArrayList<String> xtags = new ArrayList<>();
                    if (xtag != null && xtag.length() > 0) {
                        for (int j = 0; j < object.optJSONArray("tag").length(); j++) {
                            String xtag_item = object.optJSONArray("tag").optString(j);
                            xtags.add(xtag_item);
                        }
                    }

                    downInfoBean.key_tag = key_tags;
                    downInfoBean.special_tag = xtags;
                    downInfoBeanArrayList.add(downInfoBean);

                }

                routineOpenTableAdapter.setNewData(downInfoBeanArrayList);

            }


        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 接收EventBus传递过来的消息
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData data) {
        LogUtils.d(TAG, "RoutineFragment----接收到是否登录的状态" + data.getObject());
        myRoutineRefreshData();

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are unbound, so no event can start a refresh that then
        // tries to reach views that are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One callback for every request; its second argument is the tag that was passed to
     * HttpCom.POST. Replies can arrive after onDestroyView has set the views to null.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String data) {
            // Both refresh and load-more are ended whichever request finished, since the callback
            // cannot tell which of the two is running.
            if (smartRoutine != null) {
                smartRoutine.finishRefresh();
                smartRoutine.finishLoadMore();
            }
            if (data.equals("Ruletab")) {//今日开服
                LogUtils.d(TAG, "获取今日开服的列表：" + result);
                // The parser sets the section's visibility, so the reply is dropped once the view
                // has been unbound.
                if (ll_today_open != null) {
                    ifgetRuletab(result);
                }
            } else if (data.equals("Gameall")) {//常规全部游戏
                LogUtils.d(TAG, "获取首页常规全部游戏的列表：" + result);
                ifgetGameall(result);
            } else if (data.equals("GameallLoadMore")) {//常规全部游戏加载更多
                LogUtils.d(TAG, "获取首页常规全部游戏的加载更多列表：" + result);
                ifgetGameallLoadMore(result);
            } else if (data.equals("SplashRecordHOME_CHANGGUI")) {//广告投放记录

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data_object = jsonObject.optJSONObject("data");
                        int type = data_object.optInt("type");//广告投放型类
                        if (2 == type) {
                            PlugInScreenBean bean = new PlugInScreenBean();
                            String image_url = data_object.optString("image");
                            int jump_type = data_object.optInt("jump_type");
                            String url = data_object.optString("url");
                            bean.setImage(image_url);
                            bean.setJump_type(jump_type);
                            bean.setUrl(url);
                            if (root_changgui != null && getActivity() != null) {
                                PlugInScreenPop plugInScreenPop = new PlugInScreenPop(getActivity());
                                plugInScreenPop.setBean(bean);
                                plugInScreenPop.showAtLocation(root_changgui, Gravity.CENTER, 0, 0);
                            }

                        }
                        Constant.HOME_CHANGGUI = 0;
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String data) {

            if (smartRoutine != null) {
                smartRoutine.finishRefresh();
                smartRoutine.finishLoadMore();
            }
            // Only a load-more request raised page, so only that tag lowers it, keeping the next
            // load-more on the same page.
            if ("GameallLoadMore".equals(data)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String data) {

            if (smartRoutine != null) {
                smartRoutine.finishRefresh();
                smartRoutine.finishLoadMore();
            }
            if ("GameallLoadMore".equals(data)) page--;
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.d(TAG, "当前页面展示的时候~~~");
            if (Constant.HOME_CHANGGUI == 1) {
                HashMap<String, String> optionalHashMap = new HashMap<>();

                HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, optionalHashMap, "SplashRecordHOME_CHANGGUI");
            }
        }
    }


}
