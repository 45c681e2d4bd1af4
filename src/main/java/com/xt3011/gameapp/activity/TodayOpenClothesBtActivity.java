/*
 * Lists the games of type 2 from the Listall endpoints in a RecyclerView with pull-to-refresh and
 * load-more. A refresh runs on start, on pull and on every EventBusForIsLoginData event; it resets
 * page to 1 and requests the first page. A load-more raises page and requests the next one. Both
 * kinds of request send type, page and promote_id, and they add the token and use ListAllToken
 * whenever AccountHelper reports one. One callback handles the replies, told apart by the tags
 * "Listall" and "ListallLoadMore": the first replaces the adapter's rows and toggles the error
 * layout, the second appends. The EventBus registration made in initData is undone in onDestroy.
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TodayOpenClothesBtActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rec_today_cloths)
    RecyclerView recTodayCloths;
    @BindView(R.id.smart_today_cloths)
    SmartRefreshLayout smartTodayCloths;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    /**
     * Both kinds of reply share this adapter: setNewData replaces its rows, and addData appends to
     * them.
     */
    private TodayOpenClothesAdapter todayOpenClothesAdapter;
    private String TAG = "TodayOpenClothesRoutineActivity";
    /**
     * Number of the last page requested. It is 1 after any refresh.
     */
    int page = 1;
    /**
     * Read once when the activity is created and sent as promote_id with every request.
     */
    String channelId = Utils.getChannelId();

    @Override
    public int getLayout() {
        return R.layout.activity_today_open_clothes_bt;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recTodayCloths.setLayoutManager(linearLayoutManager);
        todayOpenClothesAdapter = new TodayOpenClothesAdapter();
        recTodayCloths.setAdapter(todayOpenClothesAdapter);
        // Custom footer shown while a load-more is in progress.
        MyRefreshFooter myRefreshFooter = new MyRefreshFooter(this);
        smartTodayCloths.setRefreshFooter(myRefreshFooter);

    }

    @Override
    public void initListener() {
        // Pulling down throws away the loaded pages and fetches page 1 again.
        smartTodayCloths.setOnRefreshListener(refreshLayout -> {
            myTodayBTRefreshData();
        });
        smartTodayCloths.setOnLoadMoreListener(refreshLayout -> {
            // page rises before the request is sent, and a refresh or a failed load-more lowers
            // it again. For example, two load-mores after a refresh ask for pages 2 and 3.
            page++;
            // The token is checked on each load-more, so logging in or out between pages switches
            // the endpoint from then on. Both branches use the "ListallLoadMore" tag, so either
            // reply takes the same append path.
            if (AccountHelper.isAuthToken()) {
                Map<String, String> paramsLoadMore = new HashMap<>();
                paramsLoadMore.put("type", "2");
                paramsLoadMore.put("page", page + "");
                paramsLoadMore.put("promote_id", channelId);
                paramsLoadMore.put("token", AccountHelper.getToken());
                HttpCom.POST(NetRequestURL.ListAllToken, netWorkCallback, paramsLoadMore, "ListallLoadMore");
            } else {
                Map<String, String> paramsLoadMore = new HashMap<>();
                paramsLoadMore.put("type", "2");
                paramsLoadMore.put("page", page + "");
                paramsLoadMore.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.Listall, netWorkCallback, paramsLoadMore, "ListallLoadMore");
            }
        });
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // Registering before the first request means a login event can start another page-1
        // request while this one is still pending.
        EventBus.getDefault().register(this);
        myTodayBTRefreshData();
    }

    /**
     * 下拉刷新
     */
    private void myTodayBTRefreshData() {
        // Reset before sending, so the next load-more raises page to 2.
        page = 1;
        if (AccountHelper.isAuthToken()) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "2");
            // The page is sent as the literal "1", which matches the value just set.
            params.put("page", "1");
            params.put("token", AccountHelper.getToken());
            params.put("promote_id", channelId);
            // Both branches share the "Listall" tag, so the reply handling is the same whether or
            // not a token was sent.
            HttpCom.POST(NetRequestURL.ListAllToken, netWorkCallback, params, "Listall");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("type", "2");
            params.put("page", "1");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.Listall, netWorkCallback, params, "Listall");
        }
    }

    /**
     * Runs on the main thread for each EventBusForIsLoginData post and reloads from page 1 with
     * the current token state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData isLoginEven) {
        myTodayBTRefreshData();
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String TAT) {
            if (TAT.equals("Listall")) {
                LogUtils.d(TAG, "bt今日开服更多页面：" + result);
                // The refresh animation is stopped before parsing, so it ends even when the JSON
                // is malformed or the code is not 1.
                smartTodayCloths.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only code 1 changes anything. Any other code keeps the previous rows and
                    // visibility.
                    if (code == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        ArrayList<DownInfoBean> downInfoBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            DownInfoBean downInfoBean = new DownInfoBean();
                            // optInt gives 0 for a missing or non-numeric id, so such a row gets
                            // game_id "0".
                            downInfoBean.game_id = object.optInt("game_id") + "";
                            downInfoBean.game_name = object.optString("gamename");
                            // optLong gives 0 when starttime is missing.
                            downInfoBean.mstarttime = object.optLong("starttime");
                            downInfoBean.icon = object.optString("icon");
                            downInfoBean.game_url = object.optString("game_url");
                            JSONArray key_tagJsonArray = object.optJSONArray("key_tag");
                            JSONArray specialTagjSONArray = object.optJSONArray("tag");
                            downInfoBean.discount = object.optString("discount");
                            downInfoBean.coupon_count = object.optInt("coupon_count");
                            ArrayList<String> key_strings = new ArrayList<>();
                            // A missing key_tag or tag array leaves an empty list on the bean,
                            // never null.
                            if (key_tagJsonArray != null) {
                                if (key_tagJsonArray.length() > 0) {
                                    for (int j = 0; j < object.optJSONArray("key_tag").length(); j++) {
                                        String str = object.optJSONArray("key_tag").optString(j);
                                        key_strings.add(str);
                                    }
                                }
                            }
                            ArrayList<String> specialTag = new ArrayList<>();
                            if (specialTagjSONArray != null) {
                                if (specialTagjSONArray.length() > 0) {
                                    for (int k = 0; k < object.optJSONArray("tag").length(); k++) {
                                        String tag = object.optJSONArray("tag").optString(k);
                                        specialTag.add(tag);
                                    }
                                }
                            }
                            downInfoBean.key_tag = key_strings;
                            downInfoBean.special_tag = specialTag;
                            downInfoBeans.add(downInfoBean);
                        }
                        // An empty first page hides the list and shows the error layout. For
                        // example, "data": [] gives size 0, so layoutError becomes visible. The
                        // adapter still gets the empty list, which clears the old rows.
                        if (downInfoBeans.size() > 0) {
                            smartTodayCloths.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                        } else {
                            smartTodayCloths.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                        todayOpenClothesAdapter.setNewData(downInfoBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (TAT.equals("ListallLoadMore")) {
                LogUtils.d(TAG, "bt今日开服更多页面加载更多：" + result);
                // As with refresh, the footer animation stops before parsing, whatever the reply
                // holds.
                smartTodayCloths.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // An empty page shows the toast but still passes an empty list to addData.
                        // page keeps its raised value: after an empty page 3, the next load-more
                        // asks for page 4.
                        if (jsonArray.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        ArrayList<DownInfoBean> downInfoBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            DownInfoBean downInfoBean = new DownInfoBean();
                            downInfoBean.game_id = object.optInt("game_id") + "";
                            downInfoBean.game_name = object.optString("gamename");
                            downInfoBean.mstarttime = object.optLong("starttime");
                            downInfoBean.icon = object.optString("icon");
                            downInfoBean.game_url = object.optString("game_url");
                            JSONArray key_tagJsonArray = object.optJSONArray("key_tag");
                            JSONArray specialTagjSONArray = object.optJSONArray("tag");
                            downInfoBean.discount = object.optString("discount");
                            downInfoBean.coupon_count = object.optInt("coupon_count");
                            ArrayList<String> key_strings = new ArrayList<>();
                            if (key_tagJsonArray != null) {
                                if (key_tagJsonArray.length() > 0) {
                                    for (int j = 0; j < object.optJSONArray("key_tag").length(); j++) {
                                        String str = object.optJSONArray("key_tag").optString(j);
                                        key_strings.add(str);
                                    }
                                }
                            }
                            ArrayList<String> specialTag = new ArrayList<>();
                            if (specialTagjSONArray != null) {
                                if (specialTagjSONArray.length() > 0) {
                                    for (int k = 0; k < object.optJSONArray("tag").length(); k++) {
                                        String tag = object.optJSONArray("tag").optString(k);
                                        specialTag.add(tag);
                                    }
                                }
                            }
                            downInfoBean.key_tag = key_strings;
                            downInfoBean.special_tag = specialTag;
                            downInfoBeans.add(downInfoBean);
                        }
                        // Appending leaves the error layout alone, so visibility stays as the last
                        // refresh set it.
                        todayOpenClothesAdapter.addData(downInfoBeans);
                    } else {
                        // A code other than 1 shows the server's msg but keeps page raised, unlike
                        // a transport failure handled in onFailure.
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void onFailure(String error, String TAT) {
            // A failed refresh only stops the animation; the current rows and layout stay as they
            // were.
            if (TAT.equals("Listall")) {
                smartTodayCloths.finishRefresh();
            } else if (TAT.equals("ListallLoadMore")) {
                // page is lowered only while above 1, so it never drops below the first page. For
                // example, a failed request for page 3 sets page back to 2, and the next load-more
                // asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                smartTodayCloths.finishLoadMore();
            }
        }

        // A cancellation changes neither page nor any view.
        @Override
        public void onCancelled(Callback.CancelledException cex, String TAT) {

        }
    };

    @Override
    protected void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops login events from reaching this activity once
        // it is gone.
        super.onDestroy();
    }
}
