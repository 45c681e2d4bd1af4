/*
 * Shows two game lists for one tab: today's open servers (btOpenTableAdapter) and a paged list of
 * all games (btAdapter). Every request goes through HttpCom.POST with the shared netWorkCallback
 * and a tag string, and onSuccess uses that tag to pick the parser that fills an adapter. A
 * refresh resets page to 1 and reloads both lists. A load-more asks for page + 1 and appends the
 * result. Login-state events trigger the same reload, switching between token and guest endpoints.
 * When the tab becomes visible while Constant.HOME_BT is 1, an interstitial ad is requested and
 * shown over root_bt.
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
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.TodayOpenClothesBtActivity;
import com.xt3011.gameapp.adapter.adapter_home_recommend.BtAdapter;
import com.xt3011.gameapp.adapter.main_recommend_all.BtOpenTableAdapter;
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

public class BTFragment extends Fragment {

    /**
     * The popup's anchor view. It is null-checked before use because the response can arrive after
     * onDestroyView has unbound it.
     */
    @BindView(R.id.root_bt)
    LinearLayout root_bt;

    @BindView(R.id.rec_bt)
    RecyclerView recBt;

    @BindView(R.id.smart_bt)
    SmartRefreshLayout smartBt;

    @BindView(R.id.rec_open_table)
    RecyclerView rec_open_table;

    @BindView(R.id.tv_open_table_more)
    TextView tv_open_table_more;

    @BindView(R.id.ll_open_table)
    LinearLayout ll_open_table;

    String TAG = "BTFragment";
    Unbinder unbinder;

    /**
     * Holds the all-games list: setNewData replaces it on refresh and addData appends to it on
     * load-more.
     */
    private BtAdapter btAdapter;
    /**
     * Holds today's open-server list, replaced whole on every refresh.
     */
    private BtOpenTableAdapter btOpenTableAdapter;

    /**
     * The last requested page of the all-games list. Example: after pages 1-3 load, load-more sets
     * 4; if that request fails, onFailure puts it back to 3, so the next pull asks for page 4
     * again.
     */
    int page = 1;

    // 渠道号
    String channelId = Utils.getChannelId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bt, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //注册 eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断 重复注册会挂掉
            EventBus.getDefault().register(this);
        }

        // initView must run before initData, because the parsers write into btAdapter and
        // btOpenTableAdapter, which are created in initView.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Vertical scrolling is turned off for this list's layout manager, so the list does not
        // scroll on its own.
        recBt.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }
        });
        btAdapter = new BtAdapter();
        recBt.setAdapter(btAdapter);

        rec_open_table.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }
        });
        btOpenTableAdapter = new BtOpenTableAdapter();
        rec_open_table.setAdapter(btOpenTableAdapter);


        // This footer is shown while a load-more request is pending; onSuccess, onFailure and
        // onCancelled all end it with finishLoadMore.
        smartBt.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        myBTRefreshData();

    }

    /**
     * Resets paging and sends two requests: open servers tagged "Ruletab" and the first all-games
     * page tagged "Gameall". Logged-in users hit the token endpoints with their token; guests get
     * the plain endpoints without one. Every request in this file sends type "2" and the channel
     * id as promote_id.
     */
    private void myBTRefreshData() {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("token", AccountHelper.getToken());
            map.put("promote_id", channelId);
            // The last argument comes back as content in netWorkCallback and decides which parser
            // handles the response.
            HttpCom.POST(NetRequestURL.RuletabToken, netWorkCallback, map, "Ruletab");

            HashMap<String, String> map1 = new HashMap<>();
            map1.put("type", "2");
            // The page is fixed at "1" here, matching the reset of page above, so that the next
            // load-more asks for page 2.
            map1.put("page", "1");
            map1.put("token", AccountHelper.getToken());
            map1.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.GameAllToken, netWorkCallback, map1, "Gameall");
        } else { // 游客模式下
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.Ruletab, netWorkCallback, map, "Ruletab");

            HashMap<String, String> map1 = new HashMap<>();
            map1.put("type", "2");
            map1.put("page", "1");
            map1.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.Gameall, netWorkCallback, map1, "Gameall");
        }
    }

    private void initListener() {
        // 刷新
        smartBt.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh reloads both lists and drops any pages appended by load-more.
            myBTRefreshData();
        });

        //加载更多
        smartBt.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request so it names the page being fetched. The
            // "GameallLoadMore" tag makes the result append instead of replace, and lets the
            // failure handlers undo this increment.
            page = page + 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("page", page + "");
                map.put("token", AccountHelper.getToken());
                map.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.GameAllToken, netWorkCallback, map, "GameallLoadMore");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("page", page + "");
                map.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.Gameall, netWorkCallback, map, "GameallLoadMore");
            }

        });

        // The listener separates a normal click, which opens the full open-server screen, from a
        // quick repeat click, which only shows a toast, so the activity is not started twice.
        tv_open_table_more.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {  // 更多
                startActivity(new Intent(getActivity(), TodayOpenClothesBtActivity.class));
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击~");
            }
        });
    }


    /**
     * One callback serves all requests in this fragment. content is the tag given to HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {

        @Override
        public void onSuccess(String result, String content) {
            // smartBt becomes null once onDestroyView unbinds the views, so a response that
            // arrives late skips the spinner calls instead of crashing.
            if (smartBt != null) {
                smartBt.finishRefresh();
                smartBt.finishLoadMore();
            }

            if (content.equals("Ruletab")) {
                LogUtils.d(TAG, "bt今日开服：" + result);
                getRuletabData(result);
            } else if (content.equals("Gameall")) {
                LogUtils.d(TAG, "bt全部游戏：" + result);
                getAllBtGame(result);
            } else if (content.equals("GameallLoadMore")) {
                LogUtils.d(TAG, "bt全部游戏加载更多：" + result);
                getAllBtGameLoadMore(result);
            } else if (content.equals("SplashRecordHOME_BT")) { // 进入首页，展示插屏广告
                // Handles the interstitial-ad response requested from setUserVisibleHint.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) { //请求成功
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Only type 3 builds and shows the popup; other types fall through to
                        // resetting the flag.
                        int type = data.optInt("type");
                        if (3 == type) { //首页
                            PlugInScreenBean plugInScreenBean = new PlugInScreenBean();
                            String image = data.optString("image");
                            int jump_type = data.optInt("jump_type");
                            String url = data.optString("url");

                            plugInScreenBean.setImage(image);
                            plugInScreenBean.setJump_type(jump_type);
                            plugInScreenBean.setUrl(url);

                            // The popup is shown only while the root view is still bound and the
                            // fragment is attached to an activity.
                            if (root_bt != null && getActivity() != null) {
                                PlugInScreenPop plugInScreenPop = new PlugInScreenPop(getActivity());
                                plugInScreenPop.setBean(plugInScreenBean);
                                plugInScreenPop.showAtLocation(root_bt, Gravity.CENTER, 0, 0);
                            }
                        }

                        // Any response with code 1 clears the flag, even one that shows no popup,
                        // so later visibility changes do not request the ad again. Failures leave
                        // the flag at 1.
                        Constant.HOME_BT = 0;
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Failure and cancel stop the spinners and lower the page again after a load-more; the
        // lists keep their current content.
        @Override
        public void onFailure(String result, String content) {
            if (smartBt != null) {
                smartBt.finishRefresh();
                smartBt.finishLoadMore();
            }
            // Only a failed load-more moves page back. A refresh has already set page to 1.
            if ("GameallLoadMore".equals(content)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String content) {
            if (smartBt != null) {
                smartBt.finishRefresh();
                smartBt.finishLoadMore();
            }
            if ("GameallLoadMore".equals(content)) page--;
        }
    };

    /**
     * Parses one extra all-games page and appends it. An empty data array shows a "no more" toast
     * and appends nothing. page is not lowered in that case, so the next pull asks for the page
     * after it.
     */
    private void getAllBtGameLoadMore(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");


            if (code == 1) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data.length() <= 0) {
                    ToastUtil.showToast("没有更多了~");
                }

                ArrayList<DownInfoBean> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    DownInfoBean downInfoBean = new DownInfoBean();
                    // optInt falls back to 0 when "gameid" is missing, so such a game gets the id
                    // "0".
                    downInfoBean.game_id = data.optJSONObject(i).optInt("gameid") + "";
                    downInfoBean.game_name = data.optJSONObject(i).optString("gamename");
                    downInfoBean.icon = data.optJSONObject(i).optString("icon");
                    downInfoBean.game_url = data.optJSONObject(i).optString("game_url");
                    downInfoBean.mstarttime = data.optJSONObject(i).optInt("starttime");
                    downInfoBean.down_url = data.optJSONObject(i).optString("fileurl");
                    downInfoBean.discount = data.optJSONObject(i).optString("discount");
                    downInfoBean.coupon_count = data.optJSONObject(i).optInt("coupon_count");

                    // The server's "key_tag" array goes to key_tag and "tag" goes to special_tag.
                    // A missing or empty array leaves an empty list rather than null.
                    JSONArray key_tag = data.optJSONObject(i).optJSONArray("key_tag");
                    JSONArray tag = data.optJSONObject(i).optJSONArray("tag");

                    ArrayList<String> strings = new ArrayList<>();
                    if (key_tag != null && key_tag.length() > 0) {
                        int leng = data.optJSONObject(i).optJSONArray("key_tag").length();
                        for (int j = 0; j < leng; j++) {
                            String s = data.optJSONObject(i).optJSONArray("key_tag").optString(j);
                            strings.add(s);
                        }
                    }

                    ArrayList<String> strings1 = new ArrayList<>();
                    if (tag != null && tag.length() > 0) {
                        int leng = data.optJSONObject(i).optJSONArray("tag").length();

                        for (int j = 0; j < leng; j++) {
                            String s = data.optJSONObject(i).optJSONArray("tag").optString(j);
                            strings1.add(s);
                        }
                    }

                    downInfoBean.key_tag = strings;
                    downInfoBean.special_tag = strings1;

                    list.add(downInfoBean);
                }
                // addData keeps the rows already shown and adds these after them.
                btAdapter.addData(list);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 全部游戏 bt
     *
     * @param result
     */
    private void getAllBtGame(String result) {
        // Uses the same field mapping as getAllBtGameLoadMore, but the result replaces the list
        // instead of extending it.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");


            if (code == 1) {
                JSONArray data = jsonObject.optJSONArray("data");


                ArrayList<DownInfoBean> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    DownInfoBean downInfoBean = new DownInfoBean();
                    downInfoBean.game_id = data.optJSONObject(i).optInt("gameid") + "";
                    downInfoBean.game_name = data.optJSONObject(i).optString("gamename");
                    downInfoBean.icon = data.optJSONObject(i).optString("icon");
                    downInfoBean.game_url = data.optJSONObject(i).optString("game_url");
                    downInfoBean.mstarttime = data.optJSONObject(i).optInt("starttime");
                    downInfoBean.down_url = data.optJSONObject(i).optString("fileurl");
                    downInfoBean.discount = data.optJSONObject(i).optString("discount");
                    downInfoBean.coupon_count = data.optJSONObject(i).optInt("coupon_count");

                    JSONArray key_tag = data.optJSONObject(i).optJSONArray("key_tag");
                    JSONArray tag = data.optJSONObject(i).optJSONArray("tag");

                    ArrayList<String> strings = new ArrayList<>();
                    if (key_tag != null && key_tag.length() > 0) {
                        int leng = data.optJSONObject(i).optJSONArray("key_tag").length();

                        for (int j = 0; j < leng; j++) {
                            String s = data.optJSONObject(i).optJSONArray("key_tag").optString(j);
                            strings.add(s);
                        }

                    }

                    ArrayList<String> strings1 = new ArrayList<>();
                    if (tag != null && tag.length() > 0) {
                        int leng1 = data.optJSONObject(i).optJSONArray("tag").length();

                        for (int j = 0; j < leng1; j++) {
                            String s = data.optJSONObject(i).optJSONArray("tag").optString(j);
                            strings1.add(s);
                        }
                    }


                    downInfoBean.key_tag = strings;
                    downInfoBean.special_tag = strings1;

                    list.add(downInfoBean);
                }

                // Replacing the data here is what clears the pages appended by earlier load-mores
                // when the list is refreshed.
                btAdapter.setNewData(list);

            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 今日开服
     *
     * @param result
     */
    private void getRuletabData(String result) {
        // Unlike the all-games parsers, this reads the id from "game_id", reads starttime with
        // optLong and sets no down_url. A code other than 1 is ignored without a toast.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");

            if (code == 1) {
                JSONArray data = jsonObject.optJSONArray("data");
                // The whole open-server section is hidden when the server returns no entries and
                // shown again once it does.
                if (ll_open_table != null) {
                    if (data.length() <= 0) {
                        ll_open_table.setVisibility(View.GONE);
                    } else {
                        ll_open_table.setVisibility(View.VISIBLE);
                    }
                }
                ArrayList<DownInfoBean> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObjects = data.optJSONObject(i);
                    DownInfoBean downInfoBean = new DownInfoBean();

                    downInfoBean.game_id = jsonObjects.optInt("game_id") + "";
                    downInfoBean.game_name = jsonObjects.optString("gamename");
                    downInfoBean.mstarttime = jsonObjects.optLong("starttime");
                    downInfoBean.icon = jsonObjects.optString("icon");
                    downInfoBean.game_url = jsonObjects.optString("game_url");
                    downInfoBean.discount = jsonObjects.optString("discount");
                    downInfoBean.coupon_count = jsonObjects.optInt("coupon_count");

                    JSONArray key_tag = jsonObjects.optJSONArray("key_tag");
                    JSONArray tag = jsonObjects.optJSONArray("tag");

                    ArrayList<String> strings = new ArrayList<>();
                    if (key_tag != null && key_tag.length() > 0) {
                        int leng = jsonObjects.optJSONArray("key_tag").length();
                        for (int j = 0; j < leng; j++) {
                            String s = jsonObjects.optJSONArray("key_tag").optString(j);
                            strings.add(s);
                        }
                    }

                    ArrayList<String> strings1 = new ArrayList<>();
                    if (tag != null && tag.length() > 0) {
                        int leng = jsonObjects.optJSONArray("tag").length();

                        for (int j = 0; j < leng; j++) {
                            String s = jsonObjects.optJSONArray("tag").optString(j);
                            strings1.add(s);
                        }
                    }

                    downInfoBean.key_tag = strings;
                    downInfoBean.special_tag = strings1;

                    list.add(downInfoBean);
                }
                // setNewData replaces the section's list with this response's entries.
                btOpenTableAdapter.setNewData(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so the reload can touch views. Every login-state event reloads both
     * lists, which moves the requests between the token and guest endpoints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData event) {
        LogUtils.d(TAG, "BTFragment----接收到是否登录的状态" + event.getObject());

        // The event's payload is only logged; the reload reads the login state again from
        // AccountHelper.
        myBTRefreshData();
    }

    /**
     * Unregistering here stops login events from starting reloads after the views are gone. The
     * isRegistered guard in onViewCreated lets a recreated view register again.
     */
    @Override
    public void onDestroyView() {
        //解绑 eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why the callback checks smartBt,
        // root_bt and ll_open_table.
        unbinder.unbind();
    }


    /**
     * 内部提供了 setUserVisibleHint 是否展示页面的实时监听回调
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible while Constant.HOME_BT is 1, the ad request is sent
        // with an empty parameter map. Because the flag clears only on a code-1 answer, a failed
        // request is sent again on the next visibility change.
        if(isVisibleToUser){
            LogUtils.d(TAG,"当前页面展示的时候~~~");

            if(Constant.HOME_BT == 1){

                //进入首页，展示插屏广告
                HashMap<String, String> map = new HashMap<>();
                HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, map, "SplashRecordHOME_BT");

            }

        }
    }
}
