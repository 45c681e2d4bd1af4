/*
 * Shows the new-games ranking list inside a parent ranking fragment. onCreateView binds the views,
 * registers for login events, sets up a list that does not scroll itself and loads page 1.
 * initData posts a game_type 3 request, choosing the token endpoint when signed in. Its
 * per-request callback records whether the reply answers page 1 before passing it to
 * netWorkCallback. ifgetNewGameList stops the indicators, parses the reply into the shared
 * gameNewGameList, hands it to the adapter and switches between the list and the error layout. A
 * login event or a tap on the error layout reloads page 1, and onDestroyView unregisters and
 * clears the bound views.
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
 * @文件描述 查找游戏--排行榜--新游
 */

public class RankingNewGameFragment extends Fragment {
    @BindView(R.id.ranking_new_rec)
    RecyclerView rankingNewRec;
    /**
     * netWorkCallback checks this field for null after unbind to drop replies that arrive once the
     * view is gone.
     */
    @BindView(R.id.ranking_new_smart)
    SmartRefreshLayout rankingNewSmart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    Unbinder unbinder;

    private String TAG = "RankingNewGameFragment";
    private RankingRoutineAdapter rankingRoutineAdapter;
    int page = 1;
    /**
     * Holds the entries of all loaded pages and is created on the first successful reply. Null or
     * empty makes a failure show the error layout.
     */
    private ArrayList<DownInfoBean> gameNewGameList;
    /**
     * Read once at construction and sent as promote_id with every request.
     */
    String channelId = Utils.getChannelId();
    /**
     * Set by the per-request callback just before parsing. True means the reply is for page 1 and
     * replaces the list.
     */
    private boolean clearBeforeAppend;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so any layout params on the root element are not applied.
        View view = inflater.inflate(R.layout.findgame_ranking_new, null);
        ((FindGanmeRankingFragment) getParentFragment()).setChildObjectForPosition(view, 2);
        unbinder = ButterKnife.bind(this, view);
        // The check prevents a second registration when the view is recreated on the same fragment
        // instance; EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before initData, because replies call setData on the adapter created
        // there.
        initView();
        initData(1);
        initListener();
        return view;
    }

    private void initView() {
        rankingNewRec.setFocusableInTouchMode(false);
        // canScrollVertically returns false, so this RecyclerView never scrolls vertically on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rankingNewRec.setLayoutManager(linearLayoutManager);
        rankingRoutineAdapter = new RankingRoutineAdapter(getContext());
        rankingNewRec.setAdapter(rankingRoutineAdapter);

        rankingNewSmart.setRefreshFooter(new MyRefreshFooter(getActivity()));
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
     * Requests one page of the new-games ranking (game_type 3). A page-1 reply empties the stored
     * list so it replaces it; other pages append.
     */
    public void initData(final int page) {
        // The parameter page shadows the page field, and the callback captures the parameter. For
        // example, initData(1) sets clearBeforeAppend to true and the list is replaced, while
        // initData(2) appends.
        NetWorkCallback requestCallback = new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String type) {
                clearBeforeAppend = page == 1;
                netWorkCallback.onSuccess(result, type);
            }

            @Override
            public void onFailure(String result, String type) {
                netWorkCallback.onFailure(result, type);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String type) {
                netWorkCallback.onCancelled(cex, type);
            }
        };
        // Pull-to-refresh is switched off each time a request starts.
        rankingNewSmart.setEnableRefresh(false);
        // Signed-in users go to gameListOrderToken with the token added. Both branches send the
        // same page, game_type and promote_id, and use the same reply tag.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page+"");
            map.put("game_type", "3");
            map.put("promote_id", channelId);
            map.put("token", AccountHelper.getToken());

            HttpCom.POST(NetRequestURL.gameListOrderToken, requestCallback, map, "getNewGameList");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page+"");
            map.put("game_type", "3");
            map.put("promote_id", channelId);

            // The tag getNewGameList comes back as type in the callbacks, and it is the only tag
            // netWorkCallback acts on.
            HttpCom.POST(NetRequestURL.gameListOrder, requestCallback, map, "getNewGameList");
        }
    }

    /**
     * Only "getNewGameList" replies are handled. A failure shows the error layout when nothing is
     * loaded; cancellation leaves the views unchanged.
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            // A null rankingNewSmart means unbind has already run, so the reply is ignored.
            if (type.equals("getNewGameList") && rankingNewSmart != null) {
                ifgetNewGameList(result);
            }
        }

        @Override
        public void onFailure(String result, String type) {
            if (rankingNewSmart == null) {//视图已解绑
                return;
            }
            // Stops any running refresh or load-more indicator.
            rankingNewSmart.finishRefresh();
            rankingNewSmart.finishLoadMore();
            // Rows from earlier pages stay visible after a failed later page; only an empty list
            // shows the error layout.
            if (gameNewGameList == null || gameNewGameList.isEmpty()) {
                rankingNewSmart.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
            ToastUtil.showToast("游戏数据获取失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String type) {

        }
    };

    /**
     * Treats code 1 as success. It then clears the list for page 1, appends one DownInfoBean per
     * entry of data.list, and shows the list or the error layout depending on whether any entries
     * remain.
     */
    private void ifgetNewGameList(String result) {
        // Indicators are stopped before parsing, so they end whatever the reply contains.
        rankingNewSmart.finishRefresh();
        rankingNewSmart.finishLoadMore();
        JSONObject jsonObject = null;
        int code = 0;
        // Declared outside the try so the catch can put it in its toast; it stays null if parsing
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
                if(gameNewGameList==null){
                    gameNewGameList = new ArrayList<>();
                }
                // Clearing comes before the empty-page check, so a page-1 reply with no rows
                // leaves the list empty and shows the error layout.
                if (clearBeforeAppend) {
                    gameNewGameList.clear();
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

                        // Missing fields take opt defaults: 0 for numbers, so a missing id gives
                        // game_id "0", and an empty string for text.
                        downInfoBean.game_id = "" + jsonArray_list.optJSONObject(i).optInt("id");
                        downInfoBean.background = jsonArray_list.optJSONObject(i).optString("background");
                        downInfoBean.game_name = jsonArray_list.optJSONObject(i).optString("name");
                        downInfoBean.type_name = jsonArray_list.optJSONObject(i).optString("type_name");
                        downInfoBean.file_size = jsonArray_list.optJSONObject(i).optString("filesize");
                        downInfoBean.icon = jsonArray_list.optJSONObject(i).optString("icon");
                        downInfoBean.down_url = jsonArray_list.optJSONObject(i).optString("fileurl");
                        downInfoBean.features = jsonArray_list.optJSONObject(i).optString("introduction");
                        downInfoBean.mstarttime = jsonArray_list.optJSONObject(i).optInt("starttime");
                        downInfoBean.game_url = jsonArray_list.optJSONObject(i).optString("game_url");

                        downInfoBean.discount = jsonArray_list.optJSONObject(i).optString("discount");
                        downInfoBean.coupon_count = jsonArray_list.optJSONObject(i).optInt("coupon_count");
                        //特色标签
                        JSONArray keyTagArray = jsonArray_list.optJSONObject(i).optJSONArray("key_tag");
                        // An absent or empty key_tag or tag array yields an empty list, so both
                        // tag fields on the bean are never null.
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


                        gameNewGameList.add(downInfoBean);
                    }
                    // The adapter receives the whole accumulated list, not only the new page.
                    rankingRoutineAdapter.setData(gameNewGameList);
                } else {
                    // An empty page only shows the no-more toast, and earlier entries are kept.
                    ToastUtil.showToast("没有更多了~");
                }

                // Example: page 1 with no rows leaves size 0 and shows the error layout, while
                // page 2 with no rows after 20 entries keeps the list visible.
                if(gameNewGameList.size()>0){
                    rankingNewSmart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }else{
                    rankingNewSmart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }

            } else {
                rankingNewSmart.finishRefresh();
                rankingNewSmart.finishLoadMore();
                // Any other code shows the server message and leaves the list and the views as
                // they were.
                ToastUtil.showToast(""+msg);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            rankingNewSmart.finishRefresh();
            rankingNewSmart.finishLoadMore();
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
        //调接口
        LogUtils.d(TAG, "----接收到是否登录的状态" + data.getObject());
        // Any login-state event reloads from page 1, whatever its payload, which is only logged.
        // MAIN mode delivers the event on the main thread, where initData may touch views.
        initData(1);
    }


    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps a later login event from calling initData, which
        // uses rankingNewSmart, after the views are cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Sets the bound views to null, which is what the network callbacks check before touching
        // them.
        unbinder.unbind();
    }
}
