/*
 * Shows a paged, pull-to-refresh list of game servers read from the lastdayserverList array of a
 * server response, and switches between that list and an empty-state panel. The refresh path and
 * the load-more path both build a POST map with page, game_type and promote_id; when AccountHelper
 * reports a token, they add it and use the token endpoint. The request tag, getOpenTableList or
 * getLoadMoreOpenTableList, is what the shared netWorkCallback uses to decide whether to replace
 * or append adapter data. The page counter is the shared state: refresh resets it to 1, load-more
 * raises it before sending, and failure or cancellation of a load-more lowers it again. A
 * login-state event from EventBus starts a fresh first-page load.
 */
package com.xt3011.gameapp.fragment.findgame.opentable;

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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.OptenTableLastdayAdapter;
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

public class LastDayFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the annotated
     * view fields below are only set between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.lastDay_rec)
    RecyclerView lastDayRec;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    private OptenTableLastdayAdapter lastdayAdapter;
    private String TAG = "LastDayFragment";
    /**
     * Number of the last page requested, sent as the page field; refresh sets it back to 1.
     */
    int page = 1;
    /**
     * Read once when the fragment instance is created and sent as promote_id with every request.
     */
    String channelId = Utils.getChannelId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used to resolve the root's layout
        // params.
        View view = inflater.inflate(R.layout.fragment_lastdayopen, null);
        unbinder = ButterKnife.bind(this, view);

        // The isRegistered check keeps a recreated view of the same fragment instance from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run first so the adapter exists before any response handler calls
        // setNewData or addData on it.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myLastDayOpenRefreshData();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before sending, so the request asks for the next page; for example, after
                // the first page it becomes 2 and the map holds page=2. onFailure and onCancelled
                // undo this for the load-more tag only.
                page++;
                // Logged-in users go to the token endpoint with the token added; everyone else
                // goes to the plain endpoint with the same three fields.
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "" + page);
                    map.put("game_type", "recommend");
                    map.put("promote_id", channelId);
                    map.put("token", AccountHelper.getToken());
                    // The getLoadMoreOpenTableList tag makes the callback append to the list
                    // instead of replacing it.
                    HttpCom.POST(NetRequestURL.getServerListAppToken, netWorkCallback, map, "getLoadMoreOpenTableList");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "" + page);
                    map.put("game_type", "recommend");
                    map.put("promote_id", channelId);
                    HttpCom.POST(NetRequestURL.getOpenTable, netWorkCallback, map, "getLoadMoreOpenTableList");
                }
            }
        });
        // Tapping the empty-state panel retries from the first page.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Resets to the first page and sends a request tagged getOpenTableList, whose response
     * replaces the whole adapter list; used for the first load, pull-to-refresh, retry and login
     * changes.
     */
    private void myLastDayOpenRefreshData() {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            map.put("game_type", "recommend");
            map.put("promote_id", channelId);
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getServerListAppToken, netWorkCallback, map, "getOpenTableList");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            map.put("game_type", "recommend");
            map.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.getOpenTable, netWorkCallback, map, "getOpenTableList");
        }
    }

    private void initData() {
        myLastDayOpenRefreshData();
    }

    private void initView() {
        // Subclassed only to return true from canScrollVertically, whatever the base class would
        // decide.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        lastDayRec.setLayoutManager(manager);
        lastdayAdapter = new OptenTableLastdayAdapter();
        lastDayRec.setAdapter(lastdayAdapter);
        // These are the indicators that finishRefresh and finishLoadMore stop in the callback.
        smart.setRefreshHeader(new ClassicsHeader(getActivity()));
        smart.setRefreshFooter(new MyRefreshFooter(getActivity()));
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
     * Delivered on the main thread. Any login event, whatever its payload, reloads page 1, so the
     * endpoint choice follows the new token state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData eventBusForIsLoginData) {
        LogUtils.d(TAG, "----接收到是否登录的状态" + eventBusForIsLoginData.getObject());
        myLastDayOpenRefreshData();
    }

    /**
     * Shared by every request in this fragment; the type string passed to HttpCom.POST selects the
     * branch.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {

        @Override
        public void onSuccess(String result, String type) {
            if (type.equals("getOpenTableList")) {
                // smart is null after onDestroyView unbinds the views, so a response that arrives
                // after the view is gone skips these UI calls.
                if (smart != null) {
                    smart.finishRefresh();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // get throws JSONException when code or msg is absent, which the catch below
                    // turns into a toast showing the exception text.
                    int code = (int) object.get("code");
                    String msg = (String) object.get("msg");
                    // Only code 1 counts as success; any other code shows msg as a toast and
                    // leaves the list as it was.
                    if (code == 1) {
                        JSONObject obj = object.optJSONObject("data");
                        ArrayList<DownInfoBean> list = new ArrayList<>();
                        // A missing data object or a missing array is treated the same as an empty
                        // array.
                        JSONArray array = obj == null ? null : obj.optJSONArray("lastdayserverList");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                DownInfoBean dataInfo = new DownInfoBean();
                                // Each field is read with opt methods, so an absent key gives 0,
                                // 0L or an empty string instead of an exception; starttime is
                                // stored twice, as int and as long.
                                dataInfo.area_id = array.optJSONObject(i).optInt("id");
                                dataInfo.game_id = array.optJSONObject(i).optString("game_id");
                                dataInfo.area_name = array.optJSONObject(i).optString("name");
                                dataInfo.describe = array.optJSONObject(i).optString("describe");
                                dataInfo.starttime = array.optJSONObject(i).optInt("starttime");
                                dataInfo.icon = array.optJSONObject(i).optString("icon");
                                dataInfo.type_name = array.optJSONObject(i).optString("typename");
                                dataInfo.down_url = array.optJSONObject(i).optString("fileurl");
                                dataInfo.game_name = array.optJSONObject(i).optString("gamename");
                                dataInfo.mstarttime = array.optJSONObject(i).optLong("starttime");
                                dataInfo.game_url = array.optJSONObject(i).optString("game_url");
                                dataInfo.discount = array.optJSONObject(i).optString("discount");
                                dataInfo.coupon_count = array.optJSONObject(i).optInt("coupon_count");
                                // The key_tag and tag arrays become the key_tag and special_tag
                                // lists; an absent or empty array yields an empty list.
                                JSONArray keyArray = array.optJSONObject(i).optJSONArray("key_tag");
                                JSONArray specialArray = array.optJSONObject(i).optJSONArray("tag");
                                ArrayList<String> keyList = new ArrayList<>();
                                if (keyArray != null) {
                                    if (keyArray.length() > 0) {
                                        for (int j = 0; j < array.optJSONObject(i).optJSONArray("key_tag").length(); j++) {
                                            keyList.add(array.optJSONObject(i).optJSONArray("key_tag").optString(j));
                                        }
                                    }
                                }
                                ArrayList<String> specialList = new ArrayList<>();

                                if (specialArray != null) {
                                    if (specialArray.length() > 0) {
                                        for (int j = 0; j < array.optJSONObject(i).optJSONArray("tag").length(); j++) {
                                            specialList.add(array.optJSONObject(i).optJSONArray("tag").optString(j));
                                        }
                                    }
                                }
                                dataInfo.key_tag = keyList;
                                dataInfo.special_tag = specialList;
                                list.add(dataInfo);
                            }
                            // The list is replaced only when at least one item was parsed; with
                            // zero items, the adapter keeps its earlier rows while the list
                            // container is hidden below.
                            lastdayAdapter.setNewData(list);
                        }
                        if (smart == null) {
                            return;
                        }
                        // Example: three parsed servers show the refreshable list and hide the
                        // panel; zero servers hide the list and show the panel with the no-server
                        // icon and text.
                        if (list.size() != 0) {
                            smart.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                        } else {
                            smart.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_opentable));
                            tvError.setText("暂无新服");
                        }
                    } else {
                        ToastUtil.showToast("" + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.toString());
                }

            }
            // The two tags differ, so at most one of the two branches runs for each response.
            if (type.equals("getLoadMoreOpenTableList")) {
                if (smart != null) {
                    // The footer is stopped before parsing, so it also stops when parsing throws.
                    smart.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int code = (int) object.get("code");
                    String msg = (String) object.get("msg");
                    if (code == 1) {
                        JSONObject obj = object.optJSONObject("data");
                        ArrayList<DownInfoBean> list = new ArrayList<>();
                        JSONArray array = obj == null ? null : obj.optJSONArray("lastdayserverList");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                DownInfoBean dataInfo = new DownInfoBean();
                                dataInfo.area_id = array.optJSONObject(i).optInt("id");
                                dataInfo.game_id = array.optJSONObject(i).optString("game_id");
                                dataInfo.area_name = array.optJSONObject(i).optString("name");
                                dataInfo.describe = array.optJSONObject(i).optString("describe");
                                dataInfo.starttime = array.optJSONObject(i).optInt("starttime");
                                dataInfo.icon = array.optJSONObject(i).optString("icon");
                                dataInfo.type_name = array.optJSONObject(i).optString("typename");
                                dataInfo.down_url = array.optJSONObject(i).optString("fileurl");
                                dataInfo.game_name = array.optJSONObject(i).optString("gamename");
                                dataInfo.mstarttime = array.optJSONObject(i).optLong("starttime");
                                dataInfo.game_url = array.optJSONObject(i).optString("game_url");
                                dataInfo.discount = array.optJSONObject(i).optString("discount");
                                dataInfo.coupon_count = array.optJSONObject(i).optInt("coupon_count");
                                JSONArray keyArray = array.optJSONObject(i).optJSONArray("key_tag");
                                JSONArray specialArray = array.optJSONObject(i).optJSONArray("tag");
                                ArrayList<String> keyList = new ArrayList<>();
                                if (keyArray != null) {
                                    if (keyArray.length() > 0) {
                                        for (int j = 0; j < array.optJSONObject(i).optJSONArray("key_tag").length(); j++) {
                                            keyList.add(array.optJSONObject(i).optJSONArray("key_tag").optString(j));
                                        }
                                    }
                                }
                                ArrayList<String> specialList = new ArrayList<>();

                                if (specialArray != null) {
                                    if (specialArray.length() > 0) {
                                        for (int j = 0; j < array.optJSONObject(i).optJSONArray("tag").length(); j++) {
                                            specialList.add(array.optJSONObject(i).optJSONArray("tag").optString(j));
                                        }
                                    }
                                }
                                dataInfo.key_tag = keyList;
                                dataInfo.special_tag = specialList;
                                list.add(dataInfo);
                            }
                            // addData appends after the rows already shown, so rows appear in the
                            // order their pages were requested.
                            if (lastdayAdapter != null) {
                                lastdayAdapter.addData(list);
                            }
                        } else {
                            // An empty or missing array only shows a toast; page stays at its
                            // raised value, so the next pull asks for the page after it.
                            ToastUtil.showToast("没有更多了~");
                        }
                    } else {
                        // A code other than 1 also leaves page raised, since only onFailure and
                        // onCancelled lower it.
                        ToastUtil.showToast("" + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.toString());
                }
            }
        }

        @Override
        public void onFailure(String result, String type) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (smart != null) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
            if ("getLoadMoreOpenTableList".equals(type)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException, String type) {
            // Handled the same as onFailure, so a cancelled load-more can be retried for the same
            // page.
            if (smart != null) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
            if ("getLoadMoreOpenTableList".equals(type)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        // Paired with the register call in onCreateView, so login events stop reaching a fragment
        // whose views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // After unbind, the bound view fields are null, which the null checks on smart in the
        // callback rely on.
        unbinder.unbind();
    }
}
