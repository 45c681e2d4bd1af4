/*
 * Shows the signed-in user's gift list from the "getmyGiftList" request sent with type "2", in a
 * pull-to-refresh, page-by-page list. initData asks for page 1 and rebuilds the adapter from the
 * answer, while loadMore asks for the next page and appends to that adapter. Both requests go
 * through HttpCom, and onSuccess tells them apart by the tag string passed as the last POST
 * argument. The shared page counter must stay in step with what was shown, so it is rolled back
 * when a load-more can't be sent or fails. Each first-page answer passes the total count to the
 * callback set through setCallBaclNum.
 */
package com.xt3011.gameapp.fragment.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.MyGiftInfoActivity;
import com.xt3011.gameapp.adapter.mine.GiftAvailableAdapter;
import com.xt3011.gameapp.base.BaseFragmentV4;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.MyGiftAuiableNumCallBack;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.NetworkHelper;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 我的礼包可使用
 */
public class GiftAvailableFragment extends BaseFragmentV4 {

    /**
     * Prefix for the raw responses logged in onSuccess.
     */
    private final static String TAG = "GiftAvailableFragment";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.layout_net)
    RelativeLayout layoutNet;

    /**
     * Stays null until the first page arrives, and is replaced by a new instance on every
     * successful first-page answer; load-more only appends to whatever instance exists.
     */
    private GiftAvailableAdapter giftAvailableAdapter; // 礼包适配器
    /**
     * Receives the total from each successful first-page answer and from non-empty load-more
     * pages; onSuccess calls it with no null check, so it must be set before any answer arrives.
     */
    private MyGiftAuiableNumCallBack callBaclNum;

    /**
     * One-based number of the last page requested; initData resets it to 1 and loadMore moves it
     * forward, rolling it back when the request is not sent.
     */
    private int page = 1;

    @Override
    public void initView() {
        // This ClassicsFooter is replaced by the MyRefreshFooter set at the end of initView, so
        // only the header from these two lines remains.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Connectivity is checked only here, to pick the first panel: the list when online, or the
        // network panel when offline; later answers switch panels again.
        if (NetworkHelper.isConnected(requireContext())) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            layoutNet.setVisibility(View.GONE);
        } else {
            layoutNet.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
        }
        // Replaces the ClassicsFooter set above, so the load-more footer shown is MyRefreshFooter.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    @Override
    public void initListener() {
        // Pull-to-refresh restarts from page one rather than reloading the current page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // The error panel and the network panel share this listener, and both retry by reloading
        // the first page.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.layout_error:
                        initData();
                        break;
                    case R.id.layout_net:
                        initData();
                        break;
                }
            }
        };
        layoutError.setOnClickListener(clickListener);
        layoutNet.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        // Reset before the request, so after pages 1 to 3 have loaded, a refresh asks for page 1
        // and its answer replaces the whole list.
        page = 1;
        // With no token nothing is sent; only the refresh spinner is closed, and the list keeps
        // its old content.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>(); // 请求体
            params.put("page", page + "");
            params.put("token", AccountHelper.getToken());
            // The expired-gift fragment sends "1" here against the same endpoint, so this value is
            // all that separates the two lists.
            params.put("type", "2");
            // The last argument is the tag that onSuccess receives back in its url parameter;
            // "getmyGiftList" selects the branch that rebuilds the list.
            HttpCom.POST(NetRequestURL.getmyGiftList, this, params, "getmyGiftList");
        } else {
            ToastUtil.showToast("请先登录");
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    private void loadMore() {
        // Advanced before the token check: with page at 2 the request asks for 3, and if it can't
        // be sent the else branch returns page to 2, so the next try asks for 3 again.
        page++;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>(); // 请求体
            params.put("page", page + "");
            params.put("token", AccountHelper.getToken());
            params.put("type", "2");
            // The separate "getmyGiftListMore" tag makes onSuccess append this page instead of
            // rebuilding the list.
            HttpCom.POST(NetRequestURL.getmyGiftList, this, params, "getmyGiftListMore");
        } else {
            page--;
            ToastUtil.showToast("请先登录");
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onFailure(String url, String message) {
        // Only a failure whose message equals the load-more tag undoes the page increment; both
        // spinners are closed because either request may have been running.
        if ("getmyGiftListMore".equals(message)) page--;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * A cancelled request changes neither the page number nor the refresh and load-more
     * indicators.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex, String url) {

    }

    @Override
    public void onSuccess(String result, String url) {
        // The two tag checks are separate ifs, and each one closes its own spinner before parsing.
        if (url.equals("getmyGiftList")) {
            // 刷新收起
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            LogUtils.loger(TAG, "我的礼包可使用数据：" + result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                // The list and panels change only when the checked code is 1; any other code
                // leaves the previous list on screen.
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray list = data.optJSONArray("list");
                    int total = data.optInt("total"); // 可使用礼包数量
                    // Reported on every successful first page, even an empty one; optInt gives 0
                    // when "total" is missing.
                    callBaclNum.setUsedNuM(total);
                    List<GiftListBean> giftListBeans = new ArrayList<>();
                    // The null check in the loop condition turns a missing "list" into an empty
                    // result instead of an exception; each missing key falls back to the optInt or
                    // optString default.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        GiftListBean giftListBean = new GiftListBean();
                        giftListBean.setId(list.optJSONObject(i).optInt("id"));
                        giftListBean.setName(list.optJSONObject(i).optString("name"));
                        giftListBean.setNum(list.optJSONObject(i).optInt("num"));
                        giftListBean.setStatus(list.optJSONObject(i).optInt("status"));
                        giftListBean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                        giftListBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                        giftListBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                        giftListBean.setContent(list.optJSONObject(i).optString("content"));
                        giftListBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                        giftListBean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                        giftListBean.setGamename(list.optJSONObject(i).optString("gamename"));
                        giftListBean.setIcon(list.optJSONObject(i).optString("icon"));
                        giftListBean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                        giftListBean.setKey(list.optJSONObject(i).optString("key"));
                        giftListBeans.add(giftListBean);
                    }
                    // An empty first page hides the list and shows the error panel, which doubles
                    // as the empty state and retries when tapped.
                    if (list != null && list.length() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        layoutNet.setVisibility(View.GONE);
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                        layoutNet.setVisibility(View.GONE);
                    }
                    // A new adapter instead of replacing data in the old one, so appended pages
                    // from earlier load-mores are dropped on refresh.
                    giftAvailableAdapter = new GiftAvailableAdapter();
                    recyclerView.setAdapter(giftAvailableAdapter);
                    giftAvailableAdapter.setNewData(giftListBeans);
                    // The listener must be set again because the adapter instance was just
                    // replaced.
                    setOnItemClick(giftAvailableAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Checked independently of the first branch, and for a load-more answer it is the only
        // branch that runs.
        if (url.equals("getmyGiftListMore")) {
            // 加载完成收起
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
            LogUtils.loger(TAG, "我的礼包可使用加载更多数据：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray list = data.optJSONArray("list");
                    int total = data.optInt("total");
                    List<GiftListBean> giftListBeans = new ArrayList<>();
                    // An empty page shows a toast and keeps page as it is, so if page 4 comes back
                    // empty, the next load-more asks for page 5.
                    if (list != null && list.length() > 0) {
                        // Here the total is reported only when the page has items, unlike the
                        // first-page branch.
                        callBaclNum.setUsedNuM(total);
                        for (int i = 0; i < list.length(); i++) {
                            GiftListBean giftListBean = new GiftListBean();
                            giftListBean.setId(list.optJSONObject(i).optInt("id"));
                            giftListBean.setName(list.optJSONObject(i).optString("name"));
                            giftListBean.setNum(list.optJSONObject(i).optInt("num"));
                            giftListBean.setStatus(list.optJSONObject(i).optInt("status"));
                            giftListBean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                            giftListBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            giftListBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            giftListBean.setContent(list.optJSONObject(i).optString("content"));
                            giftListBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            giftListBean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                            giftListBean.setGamename(list.optJSONObject(i).optString("gamename"));
                            giftListBean.setIcon(list.optJSONObject(i).optString("icon"));
                            giftListBean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                            giftListBean.setKey(list.optJSONObject(i).optString("key"));

                            giftListBeans.add(giftListBean);
                        }
                        // If no first page has built the adapter yet, the parsed items are not
                        // shown anywhere.
                        if (giftAvailableAdapter != null) {
                            giftAvailableAdapter.addData(giftListBeans);
                            // Registering the listener again on the same adapter replaces the
                            // earlier one, so clicks still open one detail screen.
                            setOnItemClick(giftAvailableAdapter);
                        }
                    } else {
                        ToastUtil.showToast("没有更多了~");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置列表条目点击，打开礼包详情
     */
    public void setOnItemClick(GiftAvailableAdapter giftAvailableAdapter) {
        // A null adapter is ignored, so calling this before any list exists does nothing.
        if (giftAvailableAdapter != null) {
            giftAvailableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, which includes every
                    // appended page.
                    GiftListBean item = (GiftListBean) adapter.getData().get(position);
                    // The clicked bean goes to MyGiftInfoActivity under the "gift_info" extra, so
                    // GiftListBean must be a type putExtra accepts, Serializable or Parcelable.
                    getContext().startActivity(new Intent(getContext(), MyGiftInfoActivity.class).putExtra("gift_info", item));
                }
            });
        }
    }

    @Override
    public int getLayout() {
        // Must contain every view id bound above, since initView uses each bound view without null
        // checks.
        return R.layout.fragment_gift_available;
    }

    /**
     * Must be called before the first answer arrives, because onSuccess uses the callback without
     * checking for null.
     */
    public void setCallBaclNum(MyGiftAuiableNumCallBack callBack) {
        this.callBaclNum = callBack;
    }
}
