/*
 * Shows a paged list of games for one custom category, chosen by the "id" intent extra, and lets
 * the user pull down to refresh or pull up to load more pages. initData reads the extras,
 * registers for EventBus login-state events and requests page 1. Pull-to-refresh and every login
 * event reset to page 1 through myAllPlayRefreshData, while load-more first bumps the shared page
 * counter. Every request goes through HttpCom.POST with the one netWorkCallback, and the mark tag
 * "customGame" or "customGameLoadMore" decides whether the adapter's data is replaced or appended
 * to. When AccountHelper reports a token, the token endpoint is used and the token is sent as an
 * extra field.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.AllPlayAdapter;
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
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AllPlayActivity extends BaseActivity {
    /**
     * These four views are assigned in AllPlayActivity_ViewBinding's constructor and set back to
     * null by its unbind, so they are usable only while that binding is in place.
     */
    @BindView(R.id.rec_all_play)
    RecyclerView recAllPlay;
    @BindView(R.id.smart_allplay)
    SmartRefreshLayout smartAllplay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tv_table_title;
    /**
     * Created in initView and fed by both callback branches: the first-page branch passes a new
     * list through setNewData, and the load-more branch passes items through addData.
     */
    private AllPlayAdapter allPlayAdapter;
    private String TAG = "AllPlayActivity";
    /**
     * Last page asked for. Refresh and the initial load use 1, each load-more adds 1 before
     * sending, and a failed load-more subtracts it again.
     */
    int page = 1;
    /**
     * Sent as custom_id on every request. It stays empty until initData copies the "id" extra in,
     * and it becomes null if the intent has no such extra, because getStringExtra returns null for
     * a missing key.
     */
    String id = "";
    /**
     * Read once when the activity object is constructed and sent as promote_id with every request.
     */
    String channelId = Utils.getChannelId();
    @Override
    public void initView() {
        /**
         * 在玩更多
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // LinearLayoutManager defaults to vertical orientation, so the games stack top to bottom;
        // the footer set below is what the user sees during a load-more.
        recAllPlay.setLayoutManager(linearLayoutManager);
        //获取adapter
        allPlayAdapter = new AllPlayAdapter();
        //给列表全部游戏设置adapter
        recAllPlay.setAdapter(allPlayAdapter);
        //给smartlayout设置脚布局
        smartAllplay.setRefreshFooter(new MyRefreshFooter(this));
    }

    @Override
    public void initListener() {
        /**
         * 设置全部游戏返回按钮
         */
        ivBack.setOnClickListener(v -> finish());
        /**
         * 设置头部下滑刷新
         */
        smartAllplay.setOnRefreshListener(refreshLayout -> myAllPlayRefreshData());
        /**
         * 设置底部上拉加载
         */
        smartAllplay.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is built, so the first pull-up after a fresh
            // load asks for page 2; onFailure undoes this step for the same tag.
            page++;
            // Both branches send the same paging fields and the same "customGameLoadMore" tag.
            // Only the endpoint and the extra token field differ, so the response is always
            // appended whichever branch runs.
            if (AccountHelper.isAuthToken()){
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("page", "" + page);
                map.put("limit", "10");
                map.put("custom_id", id);
                map.put("promote_id", channelId);
                map.put("token", AccountHelper.getToken());
                HttpCom.POST(NetRequestURL.customGameToken, netWorkCallback, map, "customGameLoadMore");
            }else {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("page", "" + page);
                map.put("limit", "10");
                map.put("custom_id", id);
                map.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.customGame, netWorkCallback, map, "customGameLoadMore");
            }
        });
    }

    @Override
    public void initData() {
        /**
         * 接收传过来的数据
         */
        try {
            // This is read inside try, so any failure is only logged. It must run before the first
            // request below, because that request takes custom_id from id.
            id = getIntent().getStringExtra("id");
            String title = getIntent().getStringExtra("title");
            tv_table_title.setText(title);
        }catch (Exception e){
            LogUtils.d(TAG,e.toString());
        }

        /**
         * 注册eventbus
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        /**
         * 设置更多游戏
         */
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", "1");
        map.put("limit", "10");
        map.put("custom_id", id);
        map.put("promote_id", channelId);
        if (AccountHelper.isAuthToken()){
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.customGameToken, netWorkCallback, map, "customGame");
        }else {
            HttpCom.POST(NetRequestURL.customGame, netWorkCallback, map, "customGame");
        }
    }

    /**
     * 在玩更多刷新数据请求
     */
    private void myAllPlayRefreshData() {
        // Resetting page first means a following pull-up continues with page 2 after the list has
        // been replaced.
        page = 1;
        if (AccountHelper.isAuthToken()){
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("page", "1");
            map.put("limit", "10");
            map.put("custom_id", id);
            map.put("promote_id", channelId);
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.customGameToken, netWorkCallback, map, "customGame");
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("page", "1");
            map.put("limit", "10");
            map.put("custom_id", id);
            map.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.customGame, netWorkCallback, map, "customGame");
        }
    }

    /**
     * eventbus接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData eventBusForIsLoginData) {
        LogUtils.d(TAG,"selectedFragment----"+"接收到是否登录的状态"+ eventBusForIsLoginData.getObject());
        // Any login-state change reloads page 1, so both the list and the choice between the token
        // and plain endpoints follow the current login state.
        myAllPlayRefreshData();

    }
    @Override
    protected void onDestroy() {
        /**
         * 取消注册eventbus
         */
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super.onDestroy keeps further login events from reaching the
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_play;
    }

    /**
     * 在玩更多网络请求
     */

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String markTag) {
            /**
             * 设置在玩更多网络请求
             */
            if (markTag.equals("customGame")) {
                // The header is stopped before parsing, so it ends even when the body is malformed
                // or code is not 1.
                smartAllplay.finishRefresh();
                LogUtils.d(TAG, "大家都在玩更多数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when "code" is absent, and that case goes to the else branch,
                    // which toasts msg.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        data.optJSONObject("custom");
                        // When the list is missing or empty, the adapter keeps what it already
                        // shows rather than being cleared.
                        if (list != null && list.length() > 0) {
                            List<DownInfoBean> downInfoBeans=new ArrayList<DownInfoBean>();
                            // Each array element becomes one DownInfoBean. Through the opt
                            // accessors, a missing string field becomes an empty string and a
                            // missing int becomes 0.
                            for (int i = 0; i < list.length(); i++) {
                                DownInfoBean info=new DownInfoBean();
                                info.game_id = list.optJSONObject(i).optString("id");
                                info.game_name = list.optJSONObject(i).optString("name");
                                info.features = list.optJSONObject(i).optString("features");
                                info.icon = list.optJSONObject(i).optString("icon");
                                info.file_size = list.optJSONObject(i).optString("filesize");
                                info.background = list.optJSONObject(i).optString("background");
                                info.down_url=list.optJSONObject(i).optString("fileurl");
                                info.type_name = list.optJSONObject(i).optString("type_name");
                                info.introduction = list.optJSONObject(i).optString("introduction");
                                info.discount = list.optJSONObject(i).optString("discount");//折扣
                                info.coupon_count=list.optJSONObject(i).optInt("coupon_count");
                                info.mstarttime=list.optJSONObject(i).optInt("starttime");
                                info.game_url=list.optJSONObject(i).optString("game_url");

                                // Both tag arrays are copied element by element into new lists. A
                                // missing or empty array gives an empty list, so key_tag and
                                // special_tag are never set to null here.
                                JSONArray key_tag = list.optJSONObject(i).optJSONArray("key_tag");
                                JSONArray tag = list.optJSONObject(i).optJSONArray("tag");
                                ArrayList<String> key_tag_list = new ArrayList<>();
                                if (key_tag != null && key_tag.length() > 0){
                                    for (int j=0;j<list.optJSONObject(i).optJSONArray("key_tag").length();j++){
                                        key_tag_list.add(list.optJSONObject(i).optJSONArray("key_tag").optString(j));
                                    }
                                }
                                ArrayList<String> tag_list = new ArrayList<>();
                                if (tag != null && tag.length() > 0){
                                    for (int j=0;j<list.optJSONObject(i).optJSONArray("tag").length();j++){
                                        tag_list.add(list.optJSONObject(i).optJSONArray("tag").optString(j));
                                    }
                                }
                                info.key_tag=key_tag_list;
                                info.special_tag=tag_list;
                                downInfoBeans.add(info);
                            }
                            // This branch serves both the first load and refresh, so the page-1
                            // items are passed to setNewData.
                            allPlayAdapter.setNewData(downInfoBeans);
                        }
                    }else {
                        ToastUtil.showToast(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (markTag.equals("customGameLoadMore")){
                // The footer is stopped before parsing, whatever the parse outcome.
                smartAllplay.finishLoadMore();
                LogUtils.d(TAG, "大家都在玩更多加载的数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        // A code 1 reply with no items means the server has no further page, and
                        // the user is told so.
                        if (list == null || list.length()<=0){
                            ToastUtil.showToast("没有更多了~");
                        }
                        data.optJSONObject("custom");
                        if (list != null && list.length() > 0) {
                            List<DownInfoBean> downInfoBeans=new ArrayList<DownInfoBean>();
                            for (int i = 0; i < list.length(); i++) {
                                DownInfoBean info=new DownInfoBean();
                                info.game_id = list.optJSONObject(i).optString("id");
                                info.game_name = list.optJSONObject(i).optString("name");
                                info.features = list.optJSONObject(i).optString("features");
                                info.icon = list.optJSONObject(i).optString("icon");
                                info.file_size = list.optJSONObject(i).optString("filesize");
                                info.background = list.optJSONObject(i).optString("background");
                                info.down_url=list.optJSONObject(i).optString("fileurl");
                                info.type_name = list.optJSONObject(i).optString("type_name");
                                info.introduction = list.optJSONObject(i).optString("introduction");//游戏简述
                                info.discount = list.optJSONObject(i).optString("discount");//折扣
                                info.coupon_count=list.optJSONObject(i).optInt("coupon_count");//优惠券
                                info.mstarttime=list.optJSONObject(i).optInt("starttime");
                                info.game_url=list.optJSONObject(i).optString("game_url");//游戏链接

                                JSONArray key_tag = list.optJSONObject(i).optJSONArray("key_tag");
                                JSONArray tag = list.optJSONObject(i).optJSONArray("tag");
                                ArrayList<String> key_tag_list = new ArrayList<>();
                                if (key_tag != null && key_tag.length() > 0){
                                    for (int j=0;j<list.optJSONObject(i).optJSONArray("key_tag").length();j++){
                                        key_tag_list.add(list.optJSONObject(i).optJSONArray("key_tag").optString(j));
                                    }
                                }
                                ArrayList<String> tag_list = new ArrayList<>();
                                if (tag != null && tag.length() > 0){
                                    for (int j=0;j<list.optJSONObject(i).optJSONArray("tag").length();j++){
                                        tag_list.add(list.optJSONObject(i).optJSONArray("tag").optString(j));
                                    }
                                }
                                info.key_tag=key_tag_list;
                                info.special_tag=tag_list;

                                downInfoBeans.add(info);
                            }
                            // Later pages are passed to addData so that they follow the items
                            // already shown.
                            allPlayAdapter.addData(downInfoBeans);

                        }
                    }else {
                        ToastUtil.showToast(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String markTag) {
            // Each failure stops the indicator for its request. Only load-more rolls page back: if
            // page 3 fails, page returns to 2, so the next pull-up asks for page 3 again.
            if ("customGame".equals(markTag)) {
                smartAllplay.finishRefresh();
            } else if ("customGameLoadMore".equals(markTag)) {
                smartAllplay.finishLoadMore();
                page--;
            }
        }

        // Cancellation leaves page and both indicators as they are.
        @Override
        public void onCancelled(Callback.CancelledException cex, String markTag) {

        }
    };
}
