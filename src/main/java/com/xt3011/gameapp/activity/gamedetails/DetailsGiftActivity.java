/*
 * Shows the gift packs of one game in a list that supports pull-to-refresh and paged load-more.
 * Each request goes to one of two endpoints, depending on whether AccountHelper reports an auth
 * token; only the token path sends the token. Each request carries a tag, and the shared
 * netWorkCallback dispatches on that tag to four parsers. The two refresh parsers replace the
 * adapter's data and switch between the list and the empty view. The two load-more parsers append
 * data. The page field is shared by every request path, and failLoadMore steps it back when a
 * load-more fails.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.game_details.GameDetailsPresenterAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class DetailsGiftActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.gamedetails_presenter_rec)
    RecyclerView recPresenter;
    @BindView(R.id.rl_nodata)
    RelativeLayout layoutError;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Hosts both the refresh header and the load-more footer. The refresh parsers hide it and show
     * the empty view when a first page has no gifts.
     */
    @BindView(R.id.smart_gift)
    SmartRefreshLayout smartGift;

    /**
     * Refresh results replace its contents through setNewData, and load-more results are appended
     * through addData.
     */
    private GameDetailsPresenterAdapter gameDetailsPresenterAdapter;
    private String TAG = "DetailsGiftActivity";

    /**
     * Read from the "game_id" intent extra on every initData call. The refresh and load-more
     * listeners reuse the last value read.
     */
    private String game_id;
    /**
     * A 1-based page number. Refresh resets it to 1, load-more raises it before sending, and
     * failLoadMore lowers it again, never below 1.
     */
    private int page = 1;

    @Override
    public void initView() {
        tvTableTitle.setText("礼包");
        recPresenter.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        gameDetailsPresenterAdapter = new GameDetailsPresenterAdapter(this);
        recPresenter.setAdapter(gameDetailsPresenterAdapter);
        // The header drives onRefresh and the footer drives the load-more listener set in
        // initListener.
        smartGift.setRefreshHeader(new ClassicsHeader(this));
        smartGift.setRefreshFooter(new MyRefreshFooter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that each return to this screen fetches page 1 again and resets
        // paging.
        initData();
    }

    @Override
    public void initData() {
        game_id = getIntent().getStringExtra("game_id");
        page = 1;
        // The branch picks the endpoint and also the tag. The tag alone decides which parser
        // handles the response, so both must change together.
        if (AccountHelper.isAuthToken()) {
            Map<String, String> map = new HashMap<>();
            map.put("game_id", game_id);
            map.put("page", "1");
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getGiftList, netWorkCallback, map, "getGiftList");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("game_id", game_id);
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.getAppGiftList, netWorkCallback, map, "getAppGiftList");
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_details_gift;
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same request as initData, except that game_id is not re-read from the intent.
        smartGift.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (AccountHelper.isAuthToken()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("game_id", game_id);
                    map.put("page", "1");
                    map.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.getGiftList, netWorkCallback, map, "getGiftList");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("game_id", game_id);
                    map.put("page", "1");
                    HttpCom.POST(NetRequestURL.getAppGiftList, netWorkCallback, map, "getAppGiftList");
                }

            }
        });

        smartGift.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the request so the new number is sent. For example, with page at
            // 1 this asks for "2", and a failed response brings it back to 1.
            page++;
            if (AccountHelper.isAuthToken()) {
                Map<String, String> map = new HashMap<>();
                map.put("game_id", game_id);
                map.put("page", page + "");
                map.put("token", AccountHelper.getToken());
                // Tags are compared exactly and case-sensitively. "getGiftListLoadmore" and
                // "getAppGiftListLoadMore" differ in the case of the "M", and the callback checks
                // each spelling as written.
                HttpCom.POST(NetRequestURL.getGiftList, netWorkCallback, map, "getGiftListLoadmore");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("game_id", game_id);
                map.put("page", page + "");
                HttpCom.POST(NetRequestURL.getAppGiftList, netWorkCallback, map, "getAppGiftListLoadMore");
            }
        });
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String tag) {
            // A tag matching none of the four strings is ignored, so no indicator is finished for
            // it.
            if (tag.equals("getGiftList")) {
                setPresentLogin(response);
            } else if (tag.equals("getAppGiftList")) {
                setPresenterNoLogin(response);
            } else if (tag.equals("getGiftListLoadmore")) {
                setPresentLoginLoadMore(response);
            } else if (tag.equals("getAppGiftListLoadMore")) {
                setPresenterNoLoginLoadMore(response);
            }
        }

        @Override
        public void onFailure(String response, String tag) {
            // Both indicators are stopped on any failure. Only the load-more tags also roll back
            // page, because refresh never moves it above 1.
            smartGift.finishRefresh();
            smartGift.finishLoadMore();
            if ("getGiftListLoadmore".equals(tag) || "getAppGiftListLoadMore".equals(tag)) {
                failLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            smartGift.finishRefresh();
            smartGift.finishLoadMore();
            if ("getGiftListLoadmore".equals(tag) || "getAppGiftListLoadMore".equals(tag)) {
                failLoadMore();
            }
        }
    };


    /**
     * Parses a load-more page for the no-token endpoint and appends it. A bad code or unparsable
     * JSON goes through failLoadMore so that the same page can be requested again.
     */
    private void setPresenterNoLoginLoadMore(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            // Only a checkCode result of 1 counts as success. A missing "code" reads as 0 through
            // optInt.
            if (ResponseCodeUtils.checkCode(code) == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing "data" object or "list" array leaves the loop with zero items, which
                // is then handled as an empty page.
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<GiftListBean> giftListBeanArrayList = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    GiftListBean bean = new GiftListBean();
                    bean.setId(list.optJSONObject(i).optInt("id"));
                    bean.setName(list.optJSONObject(i).optString("name"));
                    bean.setNum(list.optJSONObject(i).optInt("num"));
                    bean.setStatus(list.optJSONObject(i).optInt("status"));
                    // The server field is read with a capital "I", exactly as "Instructions".
                    bean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                    bean.setStarttime(list.optJSONObject(i).optString("starttime"));
                    bean.setEndtime(list.optJSONObject(i).optString("endtime"));
                    bean.setContent(list.optJSONObject(i).optString("content"));
                    bean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                    bean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                    bean.setGamename(list.optJSONObject(i).optString("gamename"));
                    bean.setIcon(list.optJSONObject(i).optString("icon"));
                    bean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                    bean.setKey(list.optJSONObject(i).optString("key"));
                    giftListBeanArrayList.add(bean);
                }
                // An empty page shows the "no more" toast but does not roll back page. A further
                // pull therefore asks for the next number, for example page 3 after an empty page
                // 2.
                if (giftListBeanArrayList.size() <= 0) {
                    ToastUtil.showToast("没有更多了~");
                }
                // Appends even when the list is empty, so existing items stay in place.
                gameDetailsPresenterAdapter.addData(giftListBeanArrayList);
                smartGift.finishLoadMore();
            } else {
                failLoadMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failLoadMore();
        }
    }


    /**
     * Same parsing and append flow as setPresenterNoLoginLoadMore, used for responses from the
     * token endpoint.
     */
    private void setPresentLoginLoadMore(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            if (ResponseCodeUtils.checkCode(code) == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<GiftListBean> giftListBeanArrayList = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    GiftListBean bean = new GiftListBean();
                    bean.setId(list.optJSONObject(i).optInt("id"));
                    bean.setName(list.optJSONObject(i).optString("name"));
                    bean.setNum(list.optJSONObject(i).optInt("num"));
                    bean.setStatus(list.optJSONObject(i).optInt("status"));
                    bean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                    bean.setStarttime(list.optJSONObject(i).optString("starttime"));
                    bean.setEndtime(list.optJSONObject(i).optString("endtime"));
                    bean.setContent(list.optJSONObject(i).optString("content"));
                    bean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                    bean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                    bean.setGamename(list.optJSONObject(i).optString("gamename"));
                    bean.setIcon(list.optJSONObject(i).optString("icon"));
                    bean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                    bean.setKey(list.optJSONObject(i).optString("key"));
                    giftListBeanArrayList.add(bean);
                }
                if (giftListBeanArrayList.size() <= 0) {
                    ToastUtil.showToast("没有更多了~");
                }
                gameDetailsPresenterAdapter.addData(giftListBeanArrayList);
                smartGift.finishLoadMore();
            } else {
                failLoadMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failLoadMore();
        }
    }

    /**
     * Undoes the increment made by the load-more listener and stops the footer. For example, if
     * page is 3 and the request fails, page becomes 2, and the next pull asks for 3 again. The
     * guard keeps page at least 1.
     */
    private void failLoadMore() {
        if (page > 1) {
            page--;
        }
        smartGift.finishLoadMore();
    }


    /**
     * Parses page 1 for the no-token endpoint. finishRefresh runs before parsing, so the header
     * stops even when the JSON throws. When the code is not a success, the adapter and the view
     * visibility are left unchanged.
     */
    private void setPresenterNoLogin(String s) {
        smartGift.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            if (ResponseCodeUtils.checkCode(code) == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<GiftListBean> giftListBeanArrayList = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    GiftListBean bean = new GiftListBean();
                    bean.setId(list.optJSONObject(i).optInt("id"));
                    bean.setName(list.optJSONObject(i).optString("name"));
                    bean.setNum(list.optJSONObject(i).optInt("num"));
                    bean.setStatus(list.optJSONObject(i).optInt("status"));
                    bean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                    bean.setStarttime(list.optJSONObject(i).optString("starttime"));
                    bean.setEndtime(list.optJSONObject(i).optString("endtime"));
                    bean.setContent(list.optJSONObject(i).optString("content"));
                    bean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                    bean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                    bean.setGamename(list.optJSONObject(i).optString("gamename"));
                    bean.setIcon(list.optJSONObject(i).optString("icon"));
                    bean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                    bean.setKey(list.optJSONObject(i).optString("key"));
                    giftListBeanArrayList.add(bean);
                }
                LogUtils.d(TAG, "礼包的数量-----" + giftListBeanArrayList.size());

                // With at least one gift the list is shown and the no-data layout hidden. With
                // none, the refresh layout is hidden and "暂无礼包~" is shown instead.
                if (giftListBeanArrayList.size() > 0) {
                    layoutError.setVisibility(View.GONE);
                    smartGift.setVisibility(View.VISIBLE);
                    tvNodata.setText("~");
                    tvNodata.setVisibility(View.GONE);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    smartGift.setVisibility(View.GONE);
                    tvNodata.setText("暂无礼包~");
                    tvNodata.setVisibility(View.VISIBLE);
                }
                // Replaces everything the adapter held, including items appended by earlier
                // load-more calls.
                gameDetailsPresenterAdapter.setNewData(giftListBeanArrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as setPresenterNoLogin for the token endpoint, and it also logs the raw response.
     */
    private void setPresentLogin(String s) {
        smartGift.finishRefresh();
        LogUtils.d(TAG, "获取的礼包数据" + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            if (ResponseCodeUtils.checkCode(code) == 1) {

                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<GiftListBean> giftListBeanArrayList = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    GiftListBean bean = new GiftListBean();
                    bean.setId(list.optJSONObject(i).optInt("id"));
                    bean.setName(list.optJSONObject(i).optString("name"));
                    bean.setNum(list.optJSONObject(i).optInt("num"));
                    bean.setStatus(list.optJSONObject(i).optInt("status"));
                    bean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                    bean.setStarttime(list.optJSONObject(i).optString("starttime"));
                    bean.setEndtime(list.optJSONObject(i).optString("endtime"));
                    bean.setContent(list.optJSONObject(i).optString("content"));
                    bean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                    bean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                    bean.setGamename(list.optJSONObject(i).optString("gamename"));
                    bean.setIcon(list.optJSONObject(i).optString("icon"));
                    bean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                    bean.setKey(list.optJSONObject(i).optString("key"));
                    giftListBeanArrayList.add(bean);
                }
                if (giftListBeanArrayList.size() > 0) {
                    layoutError.setVisibility(View.GONE);
                    smartGift.setVisibility(View.VISIBLE);
                    tvNodata.setText("~");
                    tvNodata.setVisibility(View.GONE);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    smartGift.setVisibility(View.GONE);
                    tvNodata.setText("暂无礼包~");
                    tvNodata.setVisibility(View.VISIBLE);
                    LogUtils.d(TAG, "没数据" + s);
                }
                gameDetailsPresenterAdapter.setNewData(giftListBeanArrayList);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts page 1 for a game id passed in as an int. It does not update the game_id field, so
     * later refresh and load-more calls still use the id read from the intent.
     */
    public void initPresenter(int game_id) {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            Map<String, String> map = new HashMap<>();
            map.put("game_id", game_id + "");
            map.put("page", "1");
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getGiftList, netWorkCallback, map, "getGiftList");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("game_id", game_id + "");
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.getAppGiftList, netWorkCallback, map, "getAppGiftList");
        }
    }
}
