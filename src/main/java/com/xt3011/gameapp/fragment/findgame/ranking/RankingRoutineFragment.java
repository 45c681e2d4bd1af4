/*
 * Shows one ranking list of games, fetched from the server page by page. It also registers its
 * view with the parent ranking fragment at position 0. onCreateView binds the views, registers for
 * login events and asks for page 1. Each request goes out through initData and comes back through
 * netWorkCallback, which hands tagged successes to ifgetRoutineList. That parser turns the JSON
 * list into DownInfoBean rows, adds them to gameRoutineList and switches between the list and an
 * error layout. A login state event reloads page 1, so the right endpoint and token are used.
 */
package com.xt3011.gameapp.fragment.findgame.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.RankingRoutineAdapter;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.fragment.findgame.FindGanmeRankingFragment;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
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

/**
 * 发现游戏排行榜--常规游戏
 */
public class RankingRoutineFragment extends Fragment {

    /**
     * Holds the rows of every page received since the last page-1 response. It is created on the
     * first successful parse and stays null until then; onFailure treats null the same as empty.
     */
    private ArrayList<DownInfoBean> gameRoutineList;
    private RankingRoutineAdapter rankingRoutineAdapter;
    Unbinder unbinder;
    @BindView(R.id.ranking_routine_rec)
    RecyclerView rankingRoutineRec;
    @BindView(R.id.ranking_routine_smart)
    SmartRefreshLayout rankingRoutineSmart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    String TAG = "RankingRoutineFragment";
    /**
     * Read once when the fragment is constructed, then sent as promote_id with every request.
     */
    String channelId = Utils.getChannelId();
    /**
     * Set by the request wrapper in initData just before a success is parsed: true when that
     * response is for page 1. ifgetRoutineList reads it to decide whether to clear gameRoutineList
     * first.
     */
    private boolean clearBeforeAppend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.findgame_ranking_routine, null);
        ((FindGanmeRankingFragment) getParentFragment()).setChildObjectForPosition(view, 0);
        LogUtils.d(TAG, "onCreateView");

        // Binding must come before initView and initData, because both use the bound fields. It
        // also gives onDestroyView the unbinder that nulls those fields again.
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView creates the adapter before the first request goes out, so the response handler
        // has an adapter to fill.
        initView();
        initData(1);
        initListener();

        return view;
    }

    private void initListener() {
        // Tapping the error layout retries from page 1, which also clears any old rows when it
        // succeeds.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(1);
            }
        });
    }

    /**
     * i is the page number sent as "page". A page-1 response empties the accumulated list first, so a
     * refresh replaces the rows instead of appending to them. The result arrives later in netWorkCallback
     * under the tag "getRoutineList". When logged in, the token is added and the gameListToken
     * endpoint is used.
     */
    public void initData(final int i) {
        NetWorkCallback requestCallback = new NetWorkCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // The flag is recorded when the response arrives, not when the request is sent, so
                // the shared field matches the response about to be parsed. For example, a page-2
                // success sets it to false and its rows are appended.
                clearBeforeAppend = i == 1;
                netWorkCallback.onSuccess(s, s1);
            }

            @Override
            public void onFailure(String s, String s1) {
                netWorkCallback.onFailure(s, s1);
            }

            @Override
            public void onCancelled(Callback.CancelledException e, String s) {
                netWorkCallback.onCancelled(e, s);
            }
        };
        if (AccountHelper.isAuthToken()) {//已登录
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + i);
            params.put("type", "1");
            params.put("promote_id", channelId);
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameListToken, requestCallback, params, "getRoutineList");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + i);
            params.put("type", "1");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.getGameList, requestCallback, params, "getRoutineList");
        }
    }

    private void initView() {
        // The list does not take focus in touch mode, and its layout manager refuses vertical
        // scrolling, with nested scrolling off as well. Vertical drags are therefore left to the
        // enclosing layouts instead of scrolling the list itself.
        rankingRoutineRec.setFocusableInTouchMode(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rankingRoutineRec.setLayoutManager(manager);
        rankingRoutineAdapter = new RankingRoutineAdapter(getContext());
        rankingRoutineRec.setAdapter(rankingRoutineAdapter);
        rankingRoutineRec.setNestedScrollingEnabled(false);
        rankingRoutineSmart.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * One shared handler for every request made by initData; it dispatches on the tag passed as
     * the second argument.
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String s1) {
            LogUtils.d(TAG, s);
            // The view binding's unbind nulls rankingRoutineSmart in onDestroyView, so a response
            // that arrives after the view is gone stops here.
            if (rankingRoutineSmart == null) {//视图已解绑
                return;
            }
            if (s1.equals("getRoutineList")) {//常规游戏列表
                LogUtils.loger(TAG, "常规：" + s);
                ifgetRoutineList(s);//回调处理分析数据
            }
        }

        @Override
        public void onFailure(String s, String s1) {
            if (rankingRoutineSmart == null) {//视图已解绑
                return;
            }
            // Both the refresh and the load-more indicators are ended, whichever one was running.
            rankingRoutineSmart.finishRefresh();
            rankingRoutineSmart.finishLoadMore();
            // The error layout replaces the list only when no rows have loaded yet. For example,
            // if page 1 gave 10 rows and a later page fails, the 10 rows stay and only the toast
            // appears.
            if (gameRoutineList == null || gameRoutineList.isEmpty()) {
                rankingRoutineSmart.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
            ToastUtil.showToast("游戏数据获取失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException e, String s) {

        }

    };

    /**
     * Parses one success body. With code 1 it fills or refills gameRoutineList and chooses the
     * list or the error layout; any other code only ends the indicators and toasts the server's
     * msg.
     */
    private void ifgetRoutineList(String s) {//常规游戏列表
        JSONObject jsonObject;
        String s1 = null;
        try {
            jsonObject = new JSONObject(s);
            // get throws JSONException when "code" or "msg" is absent, which lands in the catch.
            // If "msg" was never read, s1 is still null and the toast ends with "null".
            int code = (int) jsonObject.get("code");
            s1 = (String) jsonObject.get("msg");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (gameRoutineList == null) {
                    gameRoutineList = new ArrayList<>();
                }
                // For example, a page-1 response of 10 rows after 30 rows were loaded leaves 10
                // rows, not 40.
                if (clearBeforeAppend) {
                    gameRoutineList.clear();//刷新清除列表
                }
                JSONArray array = data == null ? null : data.optJSONArray("list");
                // A missing data object or a missing or empty "list" shows the "no more" toast and
                // leaves the adapter as it was.
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        DownInfoBean bean = new DownInfoBean();
                        // The opt getters do not throw on a missing key: a missing id gives
                        // game_id "0", a missing string gives "" and a missing int gives 0.
                        bean.game_id = "" + array.optJSONObject(i).optInt("id");
                        bean.background = array.optJSONObject(i).optString("background");
                        bean.game_name = array.optJSONObject(i).optString("name");
                        bean.type_name = array.optJSONObject(i).optString("type_name");
                        bean.file_size = array.optJSONObject(i).optString("filesize");
                        bean.icon = array.optJSONObject(i).optString("icon");
                        bean.down_url = array.optJSONObject(i).optString("fileurl");
                        bean.features = array.optJSONObject(i).optString("introduction");
                        bean.discount = array.optJSONObject(i).optString("discount");
                        bean.coupon_count = array.optJSONObject(i).optInt("coupon_count");
                        bean.mstarttime = array.optJSONObject(i).optInt("starttime");
                        bean.game_url = array.optJSONObject(i).optString("game_url");
                        JSONArray key_tag = array.optJSONObject(i).optJSONArray("key_tag");
                        JSONArray tag = array.optJSONObject(i).optJSONArray("tag");
                        // Tag arrays are copied one element at a time as strings. A missing or
                        // empty array leaves an empty list on the bean, not null.
                        ArrayList<String> key_tag_list = new ArrayList<>();
                        if (null != key_tag && key_tag.length() > 0) {
                            for (int j = 0; j < (array.optJSONObject(i).optJSONArray("key_tag")).length(); j++) {
                                String s2 = array.optJSONObject(i).optJSONArray("key_tag").optString(j);
                                key_tag_list.add(s2);
                            }
                        }
                        ArrayList<String> special_tag_list = new ArrayList<>();
                        if (null != tag && tag.length() > 0) {
                            for (int j = 0; j < (array.optJSONObject(i).optJSONArray("tag")).length(); j++) {
                                String s2 = array.optJSONObject(i).optJSONArray("tag").optString(j);
                                special_tag_list.add(s2);
                            }
                        }
                        bean.key_tag = key_tag_list;
                        bean.special_tag = special_tag_list;
                        gameRoutineList.add(bean);
                    }
                    // The adapter receives the whole accumulated list each time, not just the new
                    // page.
                    rankingRoutineAdapter.setData(gameRoutineList);
                } else {
                    ToastUtil.showToast("没有更多了~");
                }
                // This also runs after a clear. A page-1 response with an empty list empties the
                // rows, shows the no-more toast, then swaps in the error layout.
                if (gameRoutineList.size() > 0) {
                    rankingRoutineSmart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                } else {
                    rankingRoutineSmart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
            }else{
                // A code other than 1 keeps the current rows and visibility unchanged.
                rankingRoutineSmart.finishRefresh();
                rankingRoutineSmart.finishLoadMore();
                ToastUtil.showToast(""+s1);
            }
        } catch (JSONException e) {
            rankingRoutineSmart.finishRefresh();
            rankingRoutineSmart.finishLoadMore();
            e.printStackTrace();
            ToastUtil.showToast("游戏数据获取失败："+s1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs on the main thread when a login state event is posted. It requests page 1 again, so the
     * logged-in or logged-out endpoint applies and the old rows are replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData t) {
        LogUtils.d(TAG, "----接收到是否登录的状态" + t.getObject());
        initData(1);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are unbound stops login events from reaching handleEvent
        // after this point. Responses already in flight are stopped by the null checks in
        // netWorkCallback.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Nulls the bound view fields; the netWorkCallback guards test for exactly that.
        unbinder.unbind();
        LogUtils.d(TAG, "onDestroyView");
    }
}
