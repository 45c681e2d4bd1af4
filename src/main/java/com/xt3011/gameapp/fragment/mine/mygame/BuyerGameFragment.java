/*
 * Lists the games the signed-in user has bought, loaded page by page from the server into a
 * RecyclerView inside a pull-to-refresh layout. initData, a pull-down and a login-state event each
 * request page 1 with the tag "buyGame"; a pull-up requests the next page with the tag
 * "buyGameLoadMore". The shared netWorkCallback sends each tag to its own parser: one replaces the
 * list or shows an empty state, the other appends. The page field is the shared cursor: it is
 * reset on refresh, raised before each load-more, and lowered again when that request fails or is
 * cancelled.
 */
package com.xt3011.gameapp.fragment.mine.mygame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.MyGameBuyerAdapter;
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

public class BuyerGameFragment extends Fragment {
    private String TAG = "BuyerGameFragment";
    private MyGameBuyerAdapter myGameBuyerAdapter;
    @BindView(R.id.rec_buyer)
    RecyclerView recBuyer;
    @BindView(R.id.smart_buyer)
    SmartRefreshLayout smartBuyer;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * This is the last page requested, counting from 1. A load-more raises it before sending, so
     * after the response for page N arrives it holds N.
     */
    private int page = 1;
    /**
     * This is read once, when the fragment is constructed, and sent as promote_id with every
     * request.
     */
    String channelId = Utils.getChannelId();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_game_layout, null);
        ButterKnife.bind(this, rootView);
        // The check avoids registering twice when the view is recreated for the same instance,
        // since EventBus rejects a repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
     initView();
        initData();
        initListener();
        return rootView;
    }

    private void initView() {
        recBuyer.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()) {
                    @Override public boolean canScrollVertically() { return true; }
                }
        );
        myGameBuyerAdapter = new MyGameBuyerAdapter();
        recBuyer.setAdapter(myGameBuyerAdapter);
        // This footer is shown while a load-more request is pending.
        smartBuyer.setRefreshFooter( new MyRefreshFooter(getActivity()));

    }

    private void initData() {
        // Without a valid token, the login screen is opened and no request is sent; with one, page
        // 1 is requested and handled under the "buyGame" tag.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.buyGame, netWorkCallback, params, "buyGame");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }

    }

    private void initListener() {
        smartBuyer.setOnRefreshListener(refreshLayout -> {
            // The page is reset before the token check, so the next load-more asks for page 2 even
            // when this refresh was redirected to login.
            page = 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("page", "1");
                params.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.buyGame, netWorkCallback, params, "buyGame");
            } else {
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }

        });
        smartBuyer.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised first so the request carries the new value; the callback lowers
            // it if this request fails or is cancelled.
            page++;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("page", page + "");
                params.put("promote_id", channelId);
                // The separate tag makes the callback append the results instead of replacing the
                // list.
                HttpCom.POST(NetRequestURL.buyGame, netWorkCallback, params, "buyGameLoadMore");
            } else {
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in onCreateView, so events stop reaching this fragment
        // once its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * The response must contain data.list; if data or list is missing, nothing changes on screen.
     * A non-empty list replaces the adapter's data, and an empty one hides the refresh layout and
     * shows the "no purchases" state. While it is hidden, the list can't be pulled to refresh
     * until another page-1 request arrives, for example from the login event.
     */
    private void ifgetGameRecommendList(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject msgObj = object.optJSONObject("msg");
            JSONObject dataObj = object.optJSONObject("data");
            JSONArray array = dataObj == null ? null : dataObj.optJSONArray("list");
            if (array == null) {
                return;
            }
            if (array.length() > 0) {
                int nu = array.length();
                ArrayList<DownInfoBean> list = new ArrayList<>();
                for (int i = 0; i < nu; i++) {
                    DownInfoBean bean = new DownInfoBean();
                    // The id is read as an int and turned into a string, so a missing id becomes
                    // "0"; a missing starttime or coupon_count likewise becomes 0.
                    bean.game_id = array.optJSONObject(i).optInt("id") + "";
                    bean.game_name = array.optJSONObject(i).optString("name");
                    bean.icon = array.optJSONObject(i).optString("icon");
                    bean.file_size = array.optJSONObject(i).optString("filesize");
                    bean.down_url = array.optJSONObject(i).optString("fileurl");
                    bean.game_url = array.optJSONObject(i).optString("game_url");
                    bean.mstarttime = array.optJSONObject(i).optInt("starttime");
                    bean.discount = array.optJSONObject(i).optString("discount");
                    bean.coupon_count = array.optJSONObject(i).optInt("coupon_count");

                    // Missing or empty key_tag and tag arrays produce empty lists, never null, on
                    // the bean.
                    ArrayList<String> key_tag_list = new ArrayList<>();
                    JSONArray key_tagArray = array.optJSONObject(i).optJSONArray("key_tag");
                    ArrayList<String> tag_list = new ArrayList<>();
                    JSONArray tagArray = array.optJSONObject(i).optJSONArray("tag");
                    if (key_tagArray != null && key_tagArray.length() > 0) {
                        for (int k = 0; k < array.optJSONObject(i).optJSONArray("key_tag").length(); k++) {
                            key_tag_list.add(array.optJSONObject(i).optJSONArray("key_tag").optString(k));
                        }
                    }
                    if (tagArray != null && tagArray.length() > 0) {
                        for (int k = 0; k < array.optJSONObject(i).optJSONArray("tag").length(); k++) {
                            tag_list.add(array.optJSONObject(i).optJSONArray("tag").optString(k));
                        }
                    }
                    bean.key_tag = key_tag_list;
                    bean.special_tag = tag_list;

                    list.add(bean);
                }

                myGameBuyerAdapter.setNewData(list);
                layoutError.setVisibility(View.GONE);
                smartBuyer.setVisibility(View.VISIBLE);
            } else {
                ivNoImage.setImageResource(R.drawable.icon_no_buy);
                tvError.setText("暂无充值记录");

                layoutError.setVisibility(View.VISIBLE);
                smartBuyer.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the request tag, and unknown tags are ignored. Failure and cancellation end
     * both the refresh and the load-more indicator, and after a load-more lower the page again.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("buyGame")) {
                LogUtils.d(TAG, "已经购买的游戏：" + result);
                if (smartBuyer != null) {
                    // The indicator is finished before parsing, so it stops even when the parser
                    // returns early or hits bad JSON.
                    smartBuyer.finishRefresh();
                }
                ifgetGameRecommendList(result);
            } else if (tag.equals("buyGameLoadMore")) {
                LogUtils.d(TAG, "已经购买的游戏加载更多：" + result);
                if (smartBuyer != null) {
                    smartBuyer.finishLoadMore();
                }
                ifgetGameRecommendListLoadMore(result);
            }
        }

        @Override
        public void onFailure(String result, String tag) {
            if (smartBuyer != null) {
                smartBuyer.finishRefresh();
                smartBuyer.finishLoadMore();
            }
            if ("buyGameLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException ex, String tag) {
            if (smartBuyer != null) {
                smartBuyer.finishRefresh();
                smartBuyer.finishLoadMore();
            }
            if ("buyGameLoadMore".equals(tag)) page--;
        }
    };

    /**
     * Builds beans with the same mapping as the first-page parser but appends them to the adapter.
     * Missing data or list returns without changes. An empty page shows a "no more" toast and
     * leaves page raised, so after page 3 comes back empty, the next pull asks for page 4.
     */
    private void ifgetGameRecommendListLoadMore(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject msgObj = object.optJSONObject("msg");
            JSONObject dataObj = object.optJSONObject("data");
            JSONArray array = dataObj == null ? null : dataObj.optJSONArray("list");
            if (array == null) {
                return;
            }
            int nu = array.length();
            ArrayList<DownInfoBean> list = new ArrayList<>();
            for (int i = 0; i < nu; i++) {
                DownInfoBean bean = new DownInfoBean();
                bean.game_id = array.optJSONObject(i).optInt("id") + "";
                bean.game_name = array.optJSONObject(i).optString("name");
                bean.icon = array.optJSONObject(i).optString("icon");
                bean.file_size = array.optJSONObject(i).optString("filesize");
                bean.down_url = array.optJSONObject(i).optString("fileurl");
                bean.discount = array.optJSONObject(i).optString("discount");
                bean.coupon_count = array.optJSONObject(i).optInt("coupon_count");
                bean.game_url = array.optJSONObject(i).optString("game_url");
                bean.mstarttime = array.optJSONObject(i).optInt("starttime");

                ArrayList<String> key_tag_list = new ArrayList<>();
                JSONArray key_tagArray = array.optJSONObject(i).optJSONArray("key_tag");
                ArrayList<String> tag_list = new ArrayList<>();
                JSONArray tagArray = array.optJSONObject(i).optJSONArray("tag");
                if (key_tagArray != null && key_tagArray.length() > 0) {
                    for (int k = 0; k < array.optJSONObject(i).optJSONArray("key_tag").length(); k++) {
                        key_tag_list.add(array.optJSONObject(i).optJSONArray("key_tag").optString(k));
                    }
                }
                if (tagArray != null && tagArray.length() > 0) {
                    for (int k = 0; k < array.optJSONObject(i).optJSONArray("tag").length(); k++) {
                        tag_list.add(array.optJSONObject(i).optJSONArray("tag").optString(k));
                    }
                }
                bean.key_tag = key_tag_list;
                bean.special_tag = tag_list;

                list.add(bean);
            }

            if (list.size() <= 0) {
                ToastUtil.showToast("没有更多~");
            }
            myGameBuyerAdapter.addData(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. Whatever the event carries, page 1 is fetched again when a
     * token is present; without one, nothing happens and no login screen is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData eventBusForIsLoginData) {
        LogUtils.d(TAG,"----接收到是否登录的状态"+eventBusForIsLoginData.getObject());
        HashMap<String, String> params = new HashMap<>();
        if (AccountHelper.isAuthToken()) {
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.buyGame, netWorkCallback, params, "buyGame");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "我的游戏中 已购买的游戏的 onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
