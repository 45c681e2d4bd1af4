/*
 * Shows the BT ranking list inside a parent ranking fragment. onCreateView binds the views,
 * registers for login events, sets up a list that does not scroll itself and loads page 1.
 * initData posts the request, choosing the token endpoint when signed in. Its per-request callback
 * records whether the reply answers page 1 before passing it to netWorkCallback. ifgetBTList
 * parses the reply into the shared gameBTList, hands it to the adapter and switches between the
 * list and the error layout. A login event or a tap on the error layout reloads page 1, and
 * onDestroyView unregisters and clears the bound views.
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
 * @文件描述 查找游戏--排行榜--BT
 */

public class RankingBTFragment extends Fragment {
    /**
     * Log tag used by handleEvent.
     */
    private String TAG = "RankingBTFragment";
    /**
     * These three views are filled in by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.ranking_bt_rec)
    RecyclerView rankingBtRec;
    /**
     * netWorkCallback checks this field for null to tell that the view has been destroyed before a
     * late reply arrives.
     */
    @BindView(R.id.ranking_bt_smart)
    SmartRefreshLayout rankingBtSmart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    Unbinder unbinder;
    /**
     * Holds the entries of every page loaded so far and is created on the first successful reply.
     * Null or empty means nothing is loaded, and the failure path uses that to decide whether to
     * show the error layout.
     */
    private ArrayList<DownInfoBean> gameBTList;
    private RankingRoutineAdapter ranking_btAdapter;
    /**
     * Read once when the fragment is constructed and sent as promote_id with every request.
     */
    String channelId = Utils.getChannelId();
    /**
     * Written by the per-request callback just before the reply is parsed, then read by
     * ifgetBTList. True means the reply answers page 1 and replaces the list instead of extending
     * it.
     */
    private boolean clearBeforeAppend;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so any layout params on the root element are not applied.
        View view = inflater.inflate(R.layout.findgame_ranking_bt, null);
        ((FindGanmeRankingFragment) getParentFragment()).setChildObjectForPosition(view, 1);
        // Binding must come before initView and initData, because both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The check avoids a second registration when the view is recreated while this fragment
        // instance still lives; EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // Starting from page 1 means the first reply clears any entries left from an earlier view.
        initData(1);
        initListener();
        return view;
    }

    /**
     * Creates the adapter here, before any request is sent, because every non-empty reply calls
     * setData on it.
     */
    private void initView() {
        rankingBtRec.setFocusableInTouchMode(false);
        // canScrollVertically returns false, so this RecyclerView never scrolls vertically on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rankingBtRec.setLayoutManager(linearLayoutManager);
        ranking_btAdapter = new RankingRoutineAdapter(getContext());
        rankingBtRec.setAdapter(ranking_btAdapter);

        rankingBtSmart.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Requests one page of the BT ranking (type 2). A page-1 reply empties the stored list so a
     * reload replaces the entries; any other page adds to them.
     */
    public void initData(final int page) {
        // Carries this request's page number through to its reply. For example, initData(1) sets
        // clearBeforeAppend to true and the list is emptied, while initData(2) sets it to false
        // and the new rows are appended.
        NetWorkCallback requestCallback = new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String type) {
                clearBeforeAppend = page == 1;
                netWorkCallback.onSuccess(result, type);
            }

            @Override
            public void onFailure(String msg, String type) {
                netWorkCallback.onFailure(msg, type);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String type) {
                netWorkCallback.onCancelled(cex, type);
            }
        };
        // Pull-to-refresh is switched off each time a request starts.
        rankingBtSmart.setEnableRefresh(false);
        // Signed-in users go to the token endpoint with the token added. Both branches send the
        // same page, type and promote_id, and use the same reply tag.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page+"");
            map.put("type", "2");
            map.put("promote_id", channelId);
            map.put("token", AccountHelper.getToken());

            // The tag getBTList comes back as type in the callbacks, and it is the only tag
            // netWorkCallback acts on.
            HttpCom.POST(NetRequestURL.gameListToken, requestCallback, map, "getBTList");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page+"");
            map.put("type", "2");
            map.put("promote_id", channelId);

            HttpCom.POST(NetRequestURL.getGameList, requestCallback, map, "getBTList");
        }
    }

    /**
     * Tapping the error layout retries from page 1.
     */
    private void initListener() {
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(1);
            }
        });
    }





    /**
     * Only replies tagged "getBTList" are handled. A failure shows the error layout when nothing
     * is loaded; cancellations leave the current list and views as they are.
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            // rankingBtSmart is null once unbind has run, so a reply that arrives after the view
            // is destroyed is dropped.
            if (type.equals("getBTList") && rankingBtSmart != null) {
                ifgetBTList(result);
            }

        }

        @Override
        public void onFailure(String msg, String type) {
            if (rankingBtSmart == null) {//视图已解绑
                return;
            }
            // Stops any running refresh or load-more indicator.
            rankingBtSmart.finishRefresh();
            rankingBtSmart.finishLoadMore();
            // Entries already on screen stay after a later page fails; only an empty list switches
            // to the error layout.
            if (gameBTList == null || gameBTList.isEmpty()) {
                rankingBtSmart.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
            ToastUtil.showToast("游戏数据获取失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String type) {

        }
    };

    /**
     * Treats code 1 as success. It then clears the list for page 1, turns each entry of data.list
     * into a DownInfoBean, appends it, and shows the list or the error layout depending on whether
     * any entries remain.
     */
    private void ifgetBTList(String result) {
        //异常情况提示


        JSONObject jsonObject = null;
        int code = 0;
        // Declared outside the try so the catch can add it to its toast; it stays null if parsing
        // fails before msg is read.
        String msg = null;
        try {
            jsonObject = new JSONObject(result);
            // get throws JSONException when code or msg is missing, which sends control to the
            // catch.
            code = (int) jsonObject.get("code");
            msg = (String) jsonObject.get("msg");
            if (code == 1) {
                JSONObject data_obj = jsonObject.optJSONObject("data");

                if(gameBTList==null){
                    gameBTList = new ArrayList<>();
                }
                // Clearing happens before the empty-page check, so a page-1 reply with no rows
                // leaves the list empty and shows the error layout.
                if (clearBeforeAppend) {
                    gameBTList.clear();
                }

                DownInfoBean downInfoBean;

                // A reply without a data object counts as an empty page.
                if (data_obj == null) {
                    data_obj = new JSONObject();
                }

                JSONArray jsonArray_list = data_obj.optJSONArray("list");

                if(jsonArray_list != null && jsonArray_list.length()>0) {
                    for (int i = 0; i < jsonArray_list.length(); i++) {
                        downInfoBean = new DownInfoBean();

                        // Missing fields fall back to opt defaults: 0 for numbers, so a missing id
                        // gives game_id "0", and an empty string for text.
                        downInfoBean.game_id = "" + jsonArray_list.optJSONObject(i).optInt("id");
                        downInfoBean.background = jsonArray_list.optJSONObject(i).optString("background");
                        downInfoBean.game_name = jsonArray_list.optJSONObject(i).optString("name");
                        downInfoBean.type_name = jsonArray_list.optJSONObject(i).optString("type_name");
                        downInfoBean.file_size = jsonArray_list.optJSONObject(i).optString("filesize");
                        downInfoBean.icon = jsonArray_list.optJSONObject(i).optString("icon");
                        downInfoBean.down_url = jsonArray_list.optJSONObject(i).optString("fileurl");
                        downInfoBean.features = jsonArray_list.optJSONObject(i).optString("introduction");
                        downInfoBean.discount = jsonArray_list.optJSONObject(i).optString("discount");
                        downInfoBean.coupon_count = jsonArray_list.optJSONObject(i).optInt("coupon_count");
                        downInfoBean.mstarttime = jsonArray_list.optJSONObject(i).optInt("starttime");
                        downInfoBean.game_url = jsonArray_list.optJSONObject(i).optString("game_url");





                        //特色标签
                        JSONArray keyTagArray = jsonArray_list.optJSONObject(i).optJSONArray("key_tag");
                        // An absent or empty key_tag or tag array gives an empty list, so key_tag
                        // and special_tag on the bean are never null.
                        JSONArray tagArray = jsonArray_list.optJSONObject(i).optJSONArray("tag");

                        ArrayList<String> key_tags = new ArrayList<>();
                        if (keyTagArray != null && keyTagArray.length() > 0) {
                            for (int j = 0; j < jsonArray_list.optJSONObject(i).optJSONArray("key_tag").length(); j++) {
                                key_tags.add(jsonArray_list.optJSONObject(i).optJSONArray("key_tag").optString(j));
                            }
                        }

                        ArrayList<String> special_tags = new ArrayList<>();
                        if (tagArray != null && tagArray.length() > 0) {
                            for (int j = 0; j < jsonArray_list.optJSONObject(i).optJSONArray("tag").length(); j++) {
                                special_tags.add(jsonArray_list.optJSONObject(i).optJSONArray("tag").optString(j));
                            }
                        }


                        downInfoBean.key_tag = key_tags;
                        downInfoBean.special_tag = special_tags;


                        gameBTList.add(downInfoBean);
                    }
                    // The adapter receives the whole accumulated list, not just the new page.
                    ranking_btAdapter.setData(gameBTList);
                } else {
                    // An empty page only shows the no-more toast, and entries from earlier pages
                    // stay.
                    ToastUtil.showToast("没有更多了~");
                }

                // Example: page 1 with no rows leaves size 0 and shows the error layout, while
                // page 3 with no rows after 40 entries keeps the list visible.
                if(gameBTList.size()>0){
                    rankingBtSmart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }else{
                    rankingBtSmart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }

            } else {
                // Any other code shows the server message and leaves the list and the views as
                // they were.
                ToastUtil.showToast(""+msg);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast("游戏数据获取失败："+msg);
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * eventbus 是否登录消息传递接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData data) {
        // Any login-state event reloads from page 1, whatever its payload, which is only logged.
        // MAIN mode delivers the event on the main thread, where initData may touch views.
        LogUtils.d(TAG, "----接收到是否登录的状态" + data.getObject());
        initData(1);
    }


    @Override
    public void onDestroyView() {
        // Unregistering before unbinding stops a later login event from calling initData, which
        // uses rankingBtSmart, after the views are cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Sets the bound views to null, and the network callbacks check for that before touching
        // them.
        unbinder.unbind();
    }
}
