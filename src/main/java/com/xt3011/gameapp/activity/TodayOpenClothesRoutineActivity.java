/*
 * Shows a paged list of games requested with type "1" in a RecyclerView wrapped by a
 * SmartRefreshLayout, with pull-to-refresh and load-more. initView builds the list, initListener
 * wires refresh, load-more and back, and initData subscribes to EventBus and loads page 1. A
 * refresh resets page to 1 and replaces the adapter contents; load-more raises page first and
 * appends the result, and page is lowered again on failure. AccountHelper.isAuthToken decides at
 * send time whether a request carries a token and goes to ListAllToken or goes to Listall.
 * Login-state events reload page 1 until onDestroy unsubscribes.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.TodayOpenClothesAdapter;
import com.xt3011.gameapp.base.BaseActivity;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TodayOpenClothesRoutineActivity extends BaseActivity {
    @BindView(R.id.rec_today_cloths)
    RecyclerView recTodayCloths;
    @BindView(R.id.smart_today_cloths)
    SmartRefreshLayout smartTodayCloths;
    private TodayOpenClothesAdapter todayOpenClothesAdapter;
    private String TAG = "TodayOpenClothesRoutineActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Page last requested: 1 after a refresh, raised by load-more before sending and lowered again
     * by onFailure.
     */
    int page = 1;//默认第一次加载是1
    /**
     * Read once when the activity is built, then sent as promote_id in every request.
     */
    String channelId = Utils.getChannelId();
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    @Override
    public int getLayout() {
        return R.layout.activity_today_open_clothes;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recTodayCloths.setLayoutManager(manager);
        todayOpenClothesAdapter = new TodayOpenClothesAdapter();
        // The adapter also gets the layout manager here. The callbacks write into this adapter, so
        // it must exist before the first response is handled.
        todayOpenClothesAdapter.setLManager(manager);
        recTodayCloths.setAdapter(todayOpenClothesAdapter);
        smartTodayCloths.setRefreshFooter(new MyRefreshFooter(this));
    }

    @Override
    public void initListener() {
        smartTodayCloths.setOnRefreshListener(refreshLayout -> {
            myTodayRoutineRefreshData();
        });
        smartTodayCloths.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so page always names the page being fetched: from 1 this
            // sends "2", and onFailure lowers it again.
            page = page + 1;
            // Checked on every load-more, so a login between pages switches to ListAllToken with
            // the current token; otherwise Listall is called without a token.
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "1");
                params.put("page", page + "");
                params.put("token", AccountHelper.getToken());
                params.put("promote_id", channelId);
                // The tag "ListallLoadMore" routes the reply to the append branch of
                // netWorkCallback.
                HttpCom.POST(NetRequestURL.ListAllToken, netWorkCallback, params, "ListallLoadMore");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "1");
                params.put("page", page + "");
                params.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.Listall, netWorkCallback, params, "ListallLoadMore");
            }
        });
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // Subscribed before the first load so a login-state event can reload the list; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        myTodayRoutineRefreshData();
    }

    /**
     * Resets page to 1 so the next load-more asks for 2, and tags the request "Listall" so the
     * response replaces the list.
     */
    private void myTodayRoutineRefreshData() {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("page", 1 + "");
            params.put("token", AccountHelper.getToken());
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.ListAllToken, netWorkCallback, params, "Listall");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("page", 1 + "");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.Listall, netWorkCallback, params, "Listall");
        }
    }

    /**
     * Shared by refresh and load-more, and the request tag picks the branch. Cancellations do
     * nothing here.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Refresh branch: finishRefresh comes first, so the header closes even if the code is
            // not 1 or the body fails to parse.
            if (tag.equals("Listall")) {
                LogUtils.d(TAG, "常规今日开服更多页面：" + result);
                smartTodayCloths.finishRefresh();
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    // Other codes leave the current items and visibility untouched, and no message
                    // is shown.
                    if (code == 1) {
                        JSONArray array = object.optJSONArray("data");
                        List<DownInfoBean> downInfoBeans = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.optJSONObject(i);
                            DownInfoBean downInfoBean = new DownInfoBean();
                            // A missing game_id becomes "0" through optInt, missing strings become
                            // empty, and a missing starttime becomes 0.
                            downInfoBean.game_id = "" + json.optInt("game_id");
                            downInfoBean.game_name = json.optString("gamename");
                            downInfoBean.mstarttime = json.optLong("starttime");
                            downInfoBean.icon = json.optString("icon");
                            downInfoBean.game_url = json.optString("game_url");
                            /**
                             * 游戏折扣
                             */
                            downInfoBean.discount = json.optString("discount");
                            downInfoBean.coupon_count = json.optInt("coupon_count");
                            JSONArray keyTag = json.optJSONArray("key_tag");
                            JSONArray tagArray = json.optJSONArray("tag");
                            ArrayList<String> keyTaglist = new ArrayList<>();
                            // key_tag and tag may be absent or empty; either way the bean gets an
                            // empty list rather than null.
                            if (keyTag!=null&&keyTag.length() > 0) {
                                for (int j = 0; j < json.optJSONArray("key_tag").length(); j++) {
                                    keyTaglist.add(json.optJSONArray("key_tag").optString(j));
                                }
                            }
                            ArrayList<String> taglist = new ArrayList<>();
                            if (tagArray!=null&&tagArray.length() > 0) {
                                for (int j = 0; j < json.optJSONArray("tag").length(); j++) {
                                    taglist.add(json.optJSONArray("tag").optString(j));
                                }
                            }
                            downInfoBean.key_tag = keyTaglist;
                            downInfoBean.special_tag = taglist;
                            downInfoBeans.add(downInfoBean);
                        }
                        // No items hides the list and shows layoutError; any items restore the
                        // list and hide the error view.
                        if(downInfoBeans.size() > 0){
                            smartTodayCloths.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                        }else {
                            smartTodayCloths.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                        // Replaces all rows, including the pages appended earlier.
                        todayOpenClothesAdapter.setNewData(downInfoBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("ListallLoadMore")) {
                LogUtils.d(TAG, "常规今日开服更多页面加载更多：" + result);
                smartTodayCloths.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 1) {
                        JSONArray array = object.optJSONArray("data");
                        // An empty page shows a toast and then appends nothing.
                        if(array.length() <= 0){
                            ToastUtil.showToast("没有更多了~");
                        }
                        List<DownInfoBean> downInfoBeans = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.optJSONObject(i);
                            DownInfoBean downInfoBean = new DownInfoBean();
                            downInfoBean.game_id = "" + json.optInt("game_id");
                            downInfoBean.game_name = json.optString("gamename");
                            downInfoBean.mstarttime = json.optLong("starttime");
                            downInfoBean.icon = json.optString("icon");
                            downInfoBean.game_url = json.optString("game_url");
                            downInfoBean.discount = json.optString("discount");
                            downInfoBean.coupon_count = json.optInt("coupon_count");

                            JSONArray keyTag = json.optJSONArray("key_tag");
                            JSONArray tagArray = json.optJSONArray("tag");
                            ArrayList<String> keyTaglist = new ArrayList<>();
                            if (keyTag!=null&&keyTag.length() > 0) {
                                for (int j = 0; j < json.optJSONArray("key_tag").length(); j++) {
                                    keyTaglist.add(json.optJSONArray("key_tag").optString(j));
                                }
                            }
                            ArrayList<String> taglist = new ArrayList<>();
                            if (tagArray!=null&&tagArray.length() > 0) {
                                for (int j = 0; j < json.optJSONArray("tag").length(); j++) {
                                    taglist.add(json.optJSONArray("tag").optString(j));
                                }
                            }
                            downInfoBean.key_tag = keyTaglist;
                            downInfoBean.special_tag = taglist;
                            downInfoBeans.add(downInfoBean);
                        }

                        // Appends after the existing rows, so earlier pages stay in place.
                        todayOpenClothesAdapter.addData(downInfoBeans);
                    } else {
                        // Codes other than 1 show the server's msg as a toast.
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error, String tag) {
            if (tag.equals("Listall")) {
                smartTodayCloths.finishRefresh();
            } else if (tag.equals("ListallLoadMore")) {
                // Undoes the listener's increment so a retry requests the same page: a failed page
                // 3 drops page to 2, and the next load-more sends 3.
                page = page - 1;
                smartTodayCloths.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException error, String tag) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData object) {
        LogUtils.d(TAG, "RoutineFragment----接收到是否登录的状态" + object.getObject());
        myTodayRoutineRefreshData();
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
