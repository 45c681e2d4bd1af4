/*
 * Shows the signed-in user's gift list from the "getmyGiftList" request sent with type "1", in a
 * pull-to-refresh, page-by-page list. initData asks for page 1 and builds a new adapter from the
 * answer; loadMore asks for the next page, and its items are appended to that adapter. Both
 * requests go through HttpCom, and the tag passed as the last POST argument comes back as the url
 * parameter that onSuccess branches on. The page counter is shared by both paths and is rolled
 * back when a load-more is not sent, fails or is cancelled, so the next attempt asks for the same
 * page again.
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
import com.xt3011.gameapp.adapter.mine.GiftExpiredAdapter;
import com.xt3011.gameapp.base.BaseFragmentV4;
import com.xt3011.gameapp.bean.GiftListBean;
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
 * 我的礼包已过期
 */
public class GiftExpiredFragment extends BaseFragmentV4 {

    /**
     * Prefix for the raw responses logged in onSuccess.
     */
    private final static String TAG = "GiftExpiredFragment";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.layout_net)
    RelativeLayout layoutNet;


    /**
     * Null until the first page arrives and rebuilt on each successful first-page answer;
     * load-more items are appended only to this instance.
     */
    private GiftExpiredAdapter giftExpiredAdapter; // 过期礼包适配器
    /**
     * One-based number of the last page requested; initData resets it to 1, and loadMore
     * increments it.
     */
    private int page = 1;

    @Override
    public void initView() {
        // The footer set here is overwritten at the end of initView, so only the ClassicsHeader
        // from these two lines stays.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Connectivity decides only the first panel: the list when online, the network panel when
        // offline; each first-page answer sets the panels again.
        if (NetworkHelper.isConnected(requireContext())) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            layoutNet.setVisibility(View.GONE);
        } else {
            layoutNet.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
        }
        // This MyRefreshFooter replaces the ClassicsFooter set above and is the load-more footer
        // shown.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    @Override
    public void initListener() {
        // A refresh restarts from page one, and its answer replaces every loaded page.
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
        // Both panels retry the same way, by requesting the first page again.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.layout_net:
                        initData();
                        break;
                    case R.id.layout_error:
                        initData();
                        break;
                }
            }
        };
        layoutNet.setOnClickListener(onClickListener);
        layoutError.setOnClickListener(onClickListener);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Raised before the login check; for example, 2 becomes 3 for the request, and if no token
        // is present, page returns to 2 so the next attempt asks for 3 again.
        page++;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>(); // 请求体
            params.put("page", page + "");
            params.put("token", AccountHelper.getToken());
            // The available-gift fragment uses "2" here against the same endpoint, so this
            // parameter alone separates the two lists.
            params.put("type", "1");
            // The "getmyGiftListMore" tag routes the answer to the append branch of onSuccess.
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
    public void initData() {
        // Reset first so that a refresh after several load-mores asks for page 1 again.
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>(); // 请求体
            params.put("page", page + "");
            params.put("token", AccountHelper.getToken());
            params.put("type", "1");
            // Tag "getmyGiftList" sends the answer to the branch that rebuilds the list and the
            // panels.
            HttpCom.POST(NetRequestURL.getmyGiftList, this, params, "getmyGiftList");
        } else {
            ToastUtil.showToast("请先登录");
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onSuccess(String result, String url) {
        // The first-page and load-more checks are separate ifs on the returned tag; each closes
        // its own spinner before parsing.
        if (url.equals("getmyGiftList")) {
            // 刷新收起
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            LogUtils.loger(TAG, "我的礼包数据：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a checked code of 1 changes the list; other codes leave the current content
                // and panels in place.
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing "data" object gives a null list, which the loop and the panel
                    // check treat as an empty page.
                    JSONArray list = data != null ? data.optJSONArray("list") : null;
                    List<GiftListBean> giftListBeans = new ArrayList<>();
                    // Each missing key in an item falls back to the optInt or optString default
                    // instead of throwing.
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
                    // An empty first page hides the list and shows the error panel, which acts as
                    // the empty state and retries on tap.
                    if (list != null && list.length() > 0) {
                        layoutNet.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                    } else {
                        layoutNet.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                    // The parsed list is handed to a new adapter, so pages appended by earlier
                    // load-mores are dropped.
                    giftExpiredAdapter = new GiftExpiredAdapter(giftListBeans);
                    recyclerView.setAdapter(giftExpiredAdapter);
                    // The listener is set again because the adapter instance was just replaced.
                    setOnItemClick(giftExpiredAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (url.equals("getmyGiftListMore")) {
            // 加载完成收起
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
            LogUtils.loger(TAG, "我的礼包加载更多数据：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Unlike the first-page branch, this reads "list" without checking "data" for
                    // null.
                    JSONArray list = data.optJSONArray("list");
                    List<GiftListBean> giftListBeans = new ArrayList<>();
                    // An empty page leads to the toast and keeps page unchanged, so after an empty
                    // page 4 the next load-more asks for page 5.
                    if (list != null && list.length() > 0) {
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
                        // Items from a load-more that arrives before any first page are parsed but
                        // not shown.
                        if (giftExpiredAdapter != null) {
                            giftExpiredAdapter.addData(giftListBeans);
                            setOnItemClick(giftExpiredAdapter);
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
     * Both the refresh header and the load-more footer are closed, and a failed load-more
     * lowers the page again.
     */
    @Override
    public void onFailure(String url, String message) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if ("getmyGiftListMore".equals(message)) page--;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String url) {
        // Cancellation is handled like failure: both spinners are closed because either request
        // may have been running.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // Here the url parameter is compared with the load-more tag, while onFailure compares its
        // message instead.
        if ("getmyGiftListMore".equals(url)) page--;
    }

    /**
     * 设置列表条目点击，打开礼包详情
     */
    public void setOnItemClick(GiftExpiredAdapter giftExpiredAdapter) {
        // A null adapter is ignored, so calling this before a first page has loaded does nothing.
        if (giftExpiredAdapter != null) {
            giftExpiredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is looked up in the adapter's current data, which includes
                    // every appended page.
                    GiftListBean item = (GiftListBean) adapter.getData().get(position);
                    // The bean travels under the "gift_info" extra, which requires GiftListBean to
                    // be a type putExtra accepts, Serializable or Parcelable.
                    getContext().startActivity(new Intent(getContext(), MyGiftInfoActivity.class)
                            .putExtra("gift_info", item));
                }
            });
        }
    }

    @Override
    public int getLayout() {
        // The layout must provide every view id bound above, because initView uses them without
        // null checks.
        return R.layout.fragment_gift_expired;
    }
}
