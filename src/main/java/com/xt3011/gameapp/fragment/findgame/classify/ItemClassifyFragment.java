/*
 * Shows the games of one category in a vertical list that can be pulled to refresh and scrolled to
 * load further pages. Every request goes through HttpCom.POST with game_type_id, page and
 * promote_id, plus the token when AccountHelper.isAuthToken() holds. Each request carries a tag,
 * "getGameList" or "getGameListMore", and networkCallBack uses that tag to pass the reply to
 * getGameInfo, which replaces the list, or to getGameInfoLoadMore, which appends to it. The page
 * field is shared by all paths: refresh and login events set it to 1, load-more raises it, and a
 * failed or cancelled load-more lowers it again. Views exist only between onCreateView and
 * onDestroyView, and the callback skips any reply that arrives outside that span.
 */
package com.xt3011.gameapp.fragment.findgame.classify;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.game_details.ItemClassAdapter;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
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

public class ItemClassifyFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to set the bound views
     * back to null.
     */
    Unbinder unbinder;
    String TAG = "ItemClassifyFragment";

    /**
     * These three views are null until onCreateView binds them and become null again after
     * onDestroyView, so networkCallBack tests smartClassifyactionItem before it touches any of
     * them.
     */
    @BindView(R.id.rec_classifyaction_item)
    RecyclerView recClassifyactionItem;
    @BindView(R.id.smart_classifyaction_item)
    SmartRefreshLayout smartClassifyactionItem;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    /**
     * Rebuilt as a new list on every parsed reply, so it holds only the most recent page's items,
     * never everything the adapter shows.
     */
    private ArrayList<DownInfoBean> gameList;
    private ItemClassAdapter rou_peopleRecommendAdapter;
    /**
     * Number of the last page requested, counted from 1; load-more asks for page + 1 and keeps the
     * raised value unless that request fails or is cancelled.
     */
    private int page = 1;
    /**
     * Written by the constructor and read again from the arguments in onCreateView, so a fragment
     * the system recreates through the empty constructor still knows its category.
     */
    private int game_type_id;
    /**
     * Read once when the instance is created and sent as promote_id on every request.
     */
    String channelId = Utils.getChannelId();

    /**
     * For the system, which recreates the fragment with its arguments; onCreateView reads the type
     * back from them. It sends no request, so that list loads on a refresh.
     */
    public ItemClassifyFragment() {
    }

    /**
     * Saves the category in the arguments and sends the first request straight away for page
     * pageNum. Its reply is handled only if the views are bound by the time it arrives. Otherwise
     * networkCallBack skips it.
     */
    public ItemClassifyFragment(int game_type_id, int pageNum, String name) {
        this.game_type_id = game_type_id;
        Bundle args = new Bundle();
        args.putInt("game_type_id", game_type_id);
        setArguments(args);
        // A valid token selects gameListToken and adds the token. Otherwise getGameList is called
        // without one. For type 5 and page 1 the map holds game_type_id "5", page "1" and
        // promote_id, plus the token on the first branch.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map_gameList = new HashMap();
            map_gameList.put("game_type_id", game_type_id + "");
            map_gameList.put("page", pageNum + "");
            map_gameList.put("promote_id", channelId);
            map_gameList.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameListToken, networkCallBack, map_gameList, "getGameList");
        } else {
            HashMap<String, String> map_gameList = new HashMap();
            map_gameList.put("game_type_id", game_type_id + "");
            map_gameList.put("page", pageNum + "");
            map_gameList.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.getGameList, networkCallBack, map_gameList, "getGameList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_classifyaction_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        game_type_id = getArguments().getInt("game_type_id");
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // Vertical list with an adapter that starts empty. The first rows appear only when a
        // "getGameList" reply is parsed.
        LinearLayoutManager llm_peopleRecommend = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recClassifyactionItem.setLayoutManager(llm_peopleRecommend);
        rou_peopleRecommendAdapter = new ItemClassAdapter();
        recClassifyactionItem.setAdapter(rou_peopleRecommendAdapter);
        smartClassifyactionItem.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {

    }

    private void initListener() {
        smartClassifyactionItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the map is built means a later load-more continues from
                // page 2.
                page = 1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map_gameList = new HashMap();
                    map_gameList.put("game_type_id", game_type_id + "");
                    map_gameList.put("page", page + "");
                    map_gameList.put("promote_id", channelId);
                    map_gameList.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.gameListToken, networkCallBack, map_gameList, "getGameList");
                } else {
                    HashMap<String, String> map_gameList = new HashMap();
                    map_gameList.put("game_type_id", game_type_id + "");
                    map_gameList.put("page", page + "");
                    map_gameList.put("promote_id", channelId);
                    HttpCom.POST(NetRequestURL.getGameList, networkCallBack, map_gameList, "getGameList");
                }
            }
        });
        smartClassifyactionItem.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Raised before sending. From page 1 this asks for page 2, and if that request
                // fails or is cancelled the callback lowers it back to 1, so the next try asks for
                // page 2 again.
                page = page + 1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map_gameList = new HashMap();
                    map_gameList.put("game_type_id", game_type_id + "");
                    map_gameList.put("page", page + "");
                    map_gameList.put("promote_id", channelId);
                    map_gameList.put("token", AccountHelper.getToken());
                    // The "getGameListMore" tag sends the reply to getGameInfoLoadMore, which
                    // appends instead of replacing.
                    HttpCom.POST(NetRequestURL.gameListToken, networkCallBack, map_gameList, "getGameListMore");
                } else {
                    HashMap<String, String> map_gameList = new HashMap();
                    map_gameList.put("game_type_id", game_type_id + "");
                    map_gameList.put("page", page + "");
                    map_gameList.put("promote_id", channelId);
                    HttpCom.POST(NetRequestURL.getGameList, networkCallBack, map_gameList, "getGameListMore");
                }
            }
        });
        // Tapping the error layout asks for page 1 and replaces the list. It sends "1" as a
        // literal and leaves the page field as it is.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map_gameList = new HashMap();
                    map_gameList.put("game_type_id", game_type_id + "");
                    map_gameList.put("page", "1");
                    map_gameList.put("promote_id", channelId);
                    map_gameList.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.gameListToken, networkCallBack, map_gameList, "getGameList");
                } else {
                    HashMap<String, String> map_gameList = new HashMap();
                    map_gameList.put("game_type_id", game_type_id + "");
                    map_gameList.put("page", "1");
                    map_gameList.put("promote_id", channelId);
                    HttpCom.POST(NetRequestURL.getGameList, networkCallBack, map_gameList, "getGameList");
                }
            }
        });
    }

    /**
     * Turns a "getGameList" reply into DownInfoBean rows and replaces the adapter's data. A code
     * other than 1 shows the server's msg and leaves the views unchanged. A body that is not JSON
     * shows the exception text instead.
     */
    private void getGameInfo(String result_data) {
        try {
            JSONObject json = new JSONObject(result_data);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 1) {
                JSONObject data = json.optJSONObject("data");
                // A missing data object is treated like a missing list, and both end in the empty
                // state below.
                JSONArray list = data == null ? null : data.optJSONArray("list");
                gameList = new ArrayList<>();
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        DownInfoBean gameInfo = new DownInfoBean();
                        // optString yields an empty string and optInt yields 0 for missing keys,
                        // so absent fields never throw here.
                        gameInfo.game_id = list.optJSONObject(i).optString("id");
                        gameInfo.game_name = list.optJSONObject(i).optString("name");
                        gameInfo.features = list.optJSONObject(i).optString("features");
                        gameInfo.icon = list.optJSONObject(i).optString("icon");
                        gameInfo.introduction = list.optJSONObject(i).optString("introduction");
                        gameInfo.background = list.optJSONObject(i).optString("background");
                        gameInfo.type_name = list.optJSONObject(i).optString("type_name");
                        gameInfo.file_size = list.optJSONObject(i).optString("filesize");
                        gameInfo.down_url = list.optJSONObject(i).optString("fileurl");
                        gameInfo.game_url = list.optJSONObject(i).optString("game_url");
                        gameInfo.mstarttime = list.optJSONObject(i).optInt("starttime");
                        gameInfo.down_url = list.optJSONObject(i).optString("fileurl");
                        gameInfo.discount = list.optJSONObject(i).optString("discount");
                        gameInfo.coupon_count = list.optJSONObject(i).optInt("coupon_count");
                        JSONArray key_tag = list.optJSONObject(i).optJSONArray("key_tag");
                        JSONArray tag = list.optJSONObject(i).optJSONArray("tag");
                        ArrayList<String> mlabel = new ArrayList<>();
                        // key_tag strings go to key_tag and tag strings go to special_tag, in
                        // server order; an absent or empty array leaves an empty list.
                        if (key_tag != null && key_tag.length() > 0) {
                            for (int h = 0; h < list.optJSONObject(i).optJSONArray("key_tag").length(); h++) {
                                String mKeyName = list.optJSONObject(i).optJSONArray("key_tag").optString(h);
                                mlabel.add(mKeyName);
                            }
                        }
                        ArrayList<String> mlabel_tag = new ArrayList<>();
                        if (tag != null && tag.length() > 0) {
                            for (int h = 0; h < list.optJSONObject(i).optJSONArray("tag").length(); h++) {
                                String mKeyName = list.optJSONObject(i).optJSONArray("tag").optString(h);
                                mlabel_tag.add(mKeyName);
                            }
                        }
                        gameInfo.key_tag = mlabel;
                        gameInfo.special_tag = mlabel_tag;
                        gameList.add(gameInfo);
                    }
                    // Called only when the list has items, so an empty reply leaves the adapter's
                    // previous rows in place while the visibility switch below hides them.
                    rou_peopleRecommendAdapter.setNewData(gameList);
                }
                // With no items the refresh layout is hidden and the error layout shown, and a tap
                // on it sends the page-1 request again.
                if (gameList.size() > 0) {
                    smartClassifyactionItem.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                } else {
                    smartClassifyactionItem.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(e.toString());
        }
    }

    /**
     * Parses a "getGameListMore" reply in the same way, but appends the rows to the adapter's
     * existing data.
     */
    private void getGameInfoLoadMore(String result_data) {
        try {
            JSONObject json = new JSONObject(result_data);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 1) {
                JSONObject data = json.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("list");
                gameList = new ArrayList<>();
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        DownInfoBean gameInfo = new DownInfoBean();
                        gameInfo.game_id = list.optJSONObject(i).optString("id");
                        gameInfo.game_name = list.optJSONObject(i).optString("name");
                        gameInfo.features = list.optJSONObject(i).optString("features");
                        gameInfo.icon = list.optJSONObject(i).optString("icon");
                        gameInfo.introduction = list.optJSONObject(i).optString("introduction");
                        gameInfo.background = list.optJSONObject(i).optString("background");
                        gameInfo.type_name = list.optJSONObject(i).optString("type_name");
                        gameInfo.file_size = list.optJSONObject(i).optString("filesize");
                        gameInfo.down_url = list.optJSONObject(i).optString("fileurl");
                        gameInfo.game_url = list.optJSONObject(i).optString("game_url");
                        gameInfo.mstarttime = list.optJSONObject(i).optInt("starttime");
                        gameInfo.down_url = list.optJSONObject(i).optString("fileurl");
                        gameInfo.discount = list.optJSONObject(i).optString("discount");
                        gameInfo.coupon_count = list.optJSONObject(i).optInt("coupon_count");
                        JSONArray key_tag = list.optJSONObject(i).optJSONArray("key_tag");
                        JSONArray tag = list.optJSONObject(i).optJSONArray("tag");
                        ArrayList<String> mlabel = new ArrayList<>();
                        if (key_tag != null && key_tag.length() > 0) {
                            for (int h = 0; h < list.optJSONObject(i).optJSONArray("key_tag").length(); h++) {
                                String mKeyName = list.optJSONObject(i).optJSONArray("key_tag").optString(h);
                                mlabel.add(mKeyName);
                            }
                        }
                        ArrayList<String> mlabel_tag = new ArrayList<>();
                        if (tag != null && tag.length() > 0) {
                            for (int h = 0; h < list.optJSONObject(i).optJSONArray("tag").length(); h++) {
                                String mKeyName = list.optJSONObject(i).optJSONArray("tag").optString(h);
                                mlabel_tag.add(mKeyName);
                            }
                        }
                        gameInfo.key_tag = mlabel;
                        gameInfo.special_tag = mlabel_tag;
                        gameList.add(gameInfo);
                    }
                    // addData keeps the rows already shown, so page 3 lands after pages 1 and 2.
                    rou_peopleRecommendAdapter.addData(gameList);
                } else {
                    // An empty page only shows a toast. The footer is not marked as finished, so
                    // the user can trigger load-more again, and each try raises page once more.
                    ToastUtil.showToast("没有更多了~");
                }
            } else {
                // A code other than 1 shows msg and marks the footer as having no more data. The
                // page stays raised, since only onFailure and onCancelled lower it.
                ToastUtil.showToast(msg);
                smartClassifyactionItem.finishLoadMoreWithNoMoreData();
            }
        } catch (JSONException e) {
            // A parse error here is only printed, with no toast, unlike getGameInfo.
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData ev) {
        LogUtils.d(TAG, "----接收到是否登录的状态" + ev.getObject());
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map_gameList = new HashMap();
            map_gameList.put("game_type_id", game_type_id + "");
            map_gameList.put("page", page + "");
            map_gameList.put("promote_id", channelId);
            map_gameList.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameListToken, networkCallBack, map_gameList, "getGameList");
        } else {
            HashMap<String, String> map_gameList = new HashMap();
            map_gameList.put("game_type_id", game_type_id + "");
            map_gameList.put("page", page + "");
            map_gameList.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.getGameList, networkCallBack, map_gameList, "getGameList");
        }
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor posts its first request.
     */
    NetWorkCallback networkCallBack = new NetWorkCallback() {
        @Override
        public void onSuccess(String result_data, String requestType) {
            LogUtils.d(TAG, result_data);
            if (requestType.equals("getGameList")) {
                LogUtils.loger(TAG, "分类动作数据：" + result_data);
                if (smartClassifyactionItem != null) {
                    // The refresh indicator is closed before parsing, so it stops even if the
                    // reply turns out to be an error code or bad JSON.
                    smartClassifyactionItem.finishRefresh();
                    getGameInfo(result_data);
                }
            }
            if (requestType.equals("getGameListMore")) {
                LogUtils.loger(TAG, "分类动作分页加载数据：" + result_data);
                if (smartClassifyactionItem != null) {
                    // The load-more indicator is likewise closed before parsing, and
                    // getGameInfoLoadMore may then mark it as having no more data.
                    smartClassifyactionItem.finishLoadMore();
                    getGameInfoLoadMore(result_data);
                }
            }
        }

        @Override
        public void onFailure(String result_data, String requestType) {
            // Both indicators are closed, and closing one that is not running is harmless. A failed
            // load-more also lowers the page again.
            if (smartClassifyactionItem != null) {
                smartClassifyactionItem.finishRefresh();
                smartClassifyactionItem.finishLoadMore();
            }
            if ("getGameListMore".equals(requestType)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestType) {
            // Cancellation is handled the same way as failure, including lowering page after a
            // cancelled load-more.
            if (smartClassifyactionItem != null) {
                smartClassifyactionItem.finishRefresh();
                smartClassifyactionItem.finishLoadMore();
            }
            if ("getGameListMore".equals(requestType)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        unbinder.unbind();
    }

}
