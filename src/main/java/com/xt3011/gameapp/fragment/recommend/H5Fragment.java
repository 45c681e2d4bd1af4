/*
 * Shows two game lists: a "today open" section and a paged list of all games, both fetched with
 * HttpCom.POST through one shared callback that dispatches on a flag string. A refresh resets page
 * to 1 and requests both lists. A pull-up increments page and appends the next page, and a failed
 * or cancelled pull-up steps page back. Logged-in users hit the token endpoints with their token,
 * others hit the plain ones. A login event reloads everything, and becoming visible while
 * Constant.HOME_H5 is 1 asks for a popup ad that is shown over the root layout.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.TodayOpenClothesH5Activity;
import com.xt3011.gameapp.adapter.adapter_home_recommend.H5Adapter;
import com.xt3011.gameapp.adapter.main_recommend_all.H5OpenTableAdapter;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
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

public class H5Fragment extends Fragment {
    /**
     * Used only as the log tag in the callback and visibility logs.
     */
    private String TAG = "H5Fragment";
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets every bound
     * view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_h5)
    SmartRefreshLayout smartH5;
    @BindView(R.id.rec_h5)
    RecyclerView recH5;
    /**
     * Adapter for the all-games list: its contents are replaced on refresh ("Gameall") and
     * appended to on load more ("GameallLoadMore").
     */
    private H5Adapter h5Adapter;
    @BindView(R.id.rec_open_table)
    RecyclerView rec_open_table;
    /**
     * Adapter for the today-open list; getTodayOPenBt replaces its data on every successful
     * answer.
     */
    private H5OpenTableAdapter h5OpenTableAdapter;
    @BindView(R.id.tv_open_table_more)
    TextView tv_open_table_more;
    @BindView(R.id.ll_open_table)
    LinearLayout ll_open_table;
    /**
     * Page of the all-games list last asked for. myH5RefreshData sets it to 1, a pull-up raises it
     * before sending, and a failed or cancelled pull-up lowers it. Example: after a refresh page
     * is 1, a pull-up sends 2, that request fails, page returns to 1, and the next pull-up asks
     * for 2 again.
     */
    int page = 1;
    /**
     * Read once when the fragment is created and sent as promote_id with every list request.
     */
    String channelId= Utils.getChannelId();
    @BindView(R.id.root_h5)
    LinearLayout root_h5;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_h5, container, false);
        // Binding must come before initView, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, v);
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        // initView must run before initData, since the requests initData sends are answered into
        // the adapters initView creates.
        initView();
        initData();
        initListener();
        return v;
    }

    private void initView() {
        //所有游戏的适配器
        recH5.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                //不能再垂直上滑动
                return false;
            }
        });
        h5Adapter = new H5Adapter();
        recH5.setAdapter(h5Adapter);

        //今日开服适配器
        rec_open_table.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                //不能再垂直上滑动
                return false;
            }
        });
        h5OpenTableAdapter = new H5OpenTableAdapter();
        rec_open_table.setAdapter(h5OpenTableAdapter);
        // Custom footer shown while a pull-up load is in progress.
        smartH5.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        // The first load is the same request pair a pull-down refresh sends.
        myH5RefreshData();
    }

    private void initListener() {
        smartH5.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                myH5RefreshData();
            }
        });

        smartH5.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the POST carries the new page; the callback lowers
                // it again if this request fails or is cancelled.
                page++;
                // With a token, the token endpoint is called and the token is sent; otherwise the
                // plain endpoint is called. Both use the "GameallLoadMore" flag, so the answer is
                // appended rather than replacing the list.
                if (AccountHelper.isAuthToken()) {
                    //已经登录，获取全部游戏（携带token）上拉加载
                    HashMap<String, String> map = new HashMap<> ();
                    map.put("type", "4");
                    map.put("page", page + "");
                    map.put("token", AccountHelper.getToken());
                    map.put("promote_id",channelId);
                    HttpCom.POST(NetRequestURL.GameAllToken, netWorkCallback, map, "GameallLoadMore");
                } else {
                    //没有登录，获取全部的
                    HashMap<String, String> map = new HashMap<> ();
                    map.put("type", "4");
                    map.put("page", page + "");
                    map.put("promote_id",channelId);
                    HttpCom.POST(NetRequestURL.Gameall, netWorkCallback, map, "GameallLoadMore");
                }
            }
        });

        //更多今日开服
        tv_open_table_more.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent=new Intent(getActivity(), TodayOpenClothesH5Activity.class);
                startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击~");
            }
        });
    }

    /**
     * Resets page to 1 and sends two independent requests: the today-open list ("Ruletab") and
     * page 1 of all games ("Gameall"). The two may answer in any order, and each answer finishes
     * the refresh indicator, so it stops as soon as the first arrives.
     */
    private void myH5RefreshData() {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            //已经登录,获取今日开服（携带token），刷新所有游戏
            //今日开服
            HashMap<String, String> map = new HashMap<> ();
            map.put("type", "4");
            map.put("token", AccountHelper.getToken());
            map.put("promote_id",channelId);
            HttpCom.POST(NetRequestURL.RuletabToken, netWorkCallback, map, "Ruletab");
            //刷新所有游戏
            HashMap<String, String> map1 = new HashMap<> ();
            map1.put("type", "4");
            map1.put("page", "1");
            map1.put("token", AccountHelper.getToken());
            map1.put("promote_id",channelId);
            HttpCom.POST(NetRequestURL.GameAllToken, netWorkCallback, map1, "Gameall");

        } else {
            //获取今日开服（不携带token）
            HashMap<String, String> map1 = new HashMap<> ();
            map1.put("type", "4");
            map1.put("promote_id",channelId);
            HttpCom.POST(NetRequestURL.Ruletab, netWorkCallback, map1, "Ruletab");
            //刷新所有游戏
            HashMap<String, String> map2 = new HashMap<> ();
            map2.put("type", "4");
            map2.put("page", "1");
            map2.put("promote_id",channelId);
            HttpCom.POST(NetRequestURL.Gameall, netWorkCallback, map2, "Gameall");
        }
    }

    /**
     * Parses a load-more answer. Code 1 turns each element of "data" into a DownInfoBean and
     * appends them to h5Adapter; any other code shows the server's msg. A JSONException is only
     * printed, so the list stays unchanged.
     */
    private void getAllGamesH5LoadMore(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 1) {
                JSONArray jsonArray = json.optJSONArray("data");
                // An empty page shows the "no more" toast; the loop then runs zero times and an
                // empty list is appended.
                if(jsonArray.length()<=0){
                    ToastUtil.showToast("没有更多了~");
                }
                DownInfoBean downInfoBean;
                List<DownInfoBean> downInfoBeans = new ArrayList<> ();
                for (int i = 0; i < jsonArray.length(); i++) {
                    downInfoBean = new DownInfoBean();
                    // gameid is read as an int and turned into text, so a missing id becomes "0"
                    // through optInt's default.
                    downInfoBean.game_id = jsonArray.optJSONObject(i).optInt("gameid") + "";
                    downInfoBean.game_name = jsonArray.optJSONObject(i).optString("gamename");
                    downInfoBean.icon = jsonArray.optJSONObject(i).optString("icon");
                    downInfoBean.game_url=jsonArray.optJSONObject(i).optString("game_url");
                    // Here starttime is read with optInt, while the today-open parser reads it
                    // with optLong.
                    downInfoBean.mstarttime = jsonArray.optJSONObject(i).optInt("starttime");
                    downInfoBean.down_url = jsonArray.optJSONObject(i).optString("fileurl");
                    downInfoBean.discount = jsonArray.optJSONObject(i).optString("discount");
                    downInfoBean.coupon_count = jsonArray.optJSONObject(i).optInt("coupon_count");
                    // key_tag and tag may be absent: optJSONArray then returns null, both lists
                    // stay empty, and the bean always gets a non-null list.
                    JSONArray tmp_key_tag_array=jsonArray.optJSONObject(i).optJSONArray("key_tag");
                    JSONArray tmp_tag_array=jsonArray.optJSONObject(i).optJSONArray("tag");
                    List<String> key_tag_list=new ArrayList<>();
                    if(tmp_key_tag_array!=null&&tmp_key_tag_array.length()>0){
                        for(int p=0;p<jsonArray.optJSONObject(i).optJSONArray("key_tag").length();p++){
                            String key_tag=jsonArray.optJSONObject(i).optJSONArray("key_tag").optString(p);
                            key_tag_list.add(key_tag);
                        }

                    }

                    List<String> tag_list=new ArrayList<>();
                    if(tmp_tag_array!=null&&tmp_tag_array.length()>0){
                        for(int p=0;p<jsonArray.optJSONObject(i).optJSONArray("tag").length();p++){
                            String key_tag=jsonArray.optJSONObject(i).optJSONArray("tag").optString(p);
                            tag_list.add(key_tag);
                        }

                    }
                    downInfoBean.key_tag=key_tag_list;
                    downInfoBean.special_tag=tag_list;
                    downInfoBeans.add(downInfoBean);
                }
                h5Adapter.addData(downInfoBeans);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same field mapping as getAllGamesH5LoadMore, but setNewData replaces the whole list, and an
     * empty "data" array clears it without a toast.
     */
    private void getAllGamesH5(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 1) {
                JSONArray jsonArray = json.optJSONArray("data");
                DownInfoBean downInfoBean;
                List<DownInfoBean> downInfoBeans = new ArrayList<> ();
                for (int i = 0; i < jsonArray.length(); i++) {
                    downInfoBean = new DownInfoBean();
                    downInfoBean.game_id = jsonArray.optJSONObject(i).optInt("gameid") + "";
                    downInfoBean.game_name = jsonArray.optJSONObject(i).optString("gamename");
                    downInfoBean.icon = jsonArray.optJSONObject(i).optString("icon");
                    downInfoBean.game_url=jsonArray.optJSONObject(i).optString("game_url");
                    downInfoBean.mstarttime = jsonArray.optJSONObject(i).optInt("starttime");
                    downInfoBean.down_url = jsonArray.optJSONObject(i).optString("fileurl");
                    downInfoBean.discount = jsonArray.optJSONObject(i).optString("discount");
                    downInfoBean.coupon_count = jsonArray.optJSONObject(i).optInt("coupon_count");
                    JSONArray tmp_key_tag_array=jsonArray.optJSONObject(i).optJSONArray("key_tag");
                    JSONArray tmp_tag_array=jsonArray.optJSONObject(i).optJSONArray("tag");
                    List<String> key_tag_list=new ArrayList<>();
                    if(tmp_key_tag_array!=null&&tmp_key_tag_array.length()>0){
                        for(int p=0;p<jsonArray.optJSONObject(i).optJSONArray("key_tag").length();p++){
                            String key_tag=jsonArray.optJSONObject(i).optJSONArray("key_tag").optString(p);
                            key_tag_list.add(key_tag);
                        }

                    }

                    List<String> tag_list=new ArrayList<>();
                    if(tmp_tag_array!=null&&tmp_tag_array.length()>0){
                        for(int p=0;p<jsonArray.optJSONObject(i).optJSONArray("tag").length();p++){
                            String key_tag=jsonArray.optJSONObject(i).optJSONArray("tag").optString(p);
                            tag_list.add(key_tag);
                        }

                    }
                    downInfoBean.key_tag=key_tag_list;
                    downInfoBean.special_tag=tag_list;
                    downInfoBeans.add(downInfoBean);
                }
                h5Adapter.setNewData(downInfoBeans);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the today-open answer. This payload uses the key "game_id" rather than "gameid",
     * reads starttime as a long, and carries no file url. A code other than 1 is ignored without a
     * message, leaving the section as it was.
     */
    private void getTodayOPenBt(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            if (code == 1) {
                JSONArray jsonArray = json.optJSONArray("data");
                // The whole today-open block, including its "more" link, is hidden when the server
                // returns no entries and shown otherwise.
                if(jsonArray.length()<=0){
                    ll_open_table.setVisibility(View.GONE);
                }else {
                    ll_open_table.setVisibility(View.VISIBLE);
                }
                JSONObject jsonObject;
                List<DownInfoBean> downInfoBeans = new ArrayList<> ();
                DownInfoBean downInfoBean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    downInfoBean = new DownInfoBean();
                    downInfoBean.game_id = jsonObject.optInt("game_id") + "";
                    downInfoBean.game_name = jsonObject.optString("gamename");
                    downInfoBean.mstarttime = jsonObject.optLong("starttime");
                    downInfoBean.icon = jsonObject.optString("icon");
                    downInfoBean.game_url=jsonObject.optString("game_url");
                    downInfoBean.discount=jsonObject.optString("discount");
                    downInfoBean.coupon_count=jsonObject.optInt("coupon_count");
                    JSONArray tmp_key_tag_array=jsonObject.optJSONArray("key_tag");
                    JSONArray tmp_tag_array=jsonObject.optJSONArray("tag");
                    List<String> key_tag_list=new ArrayList<>();
                    if(tmp_key_tag_array!=null&&tmp_key_tag_array.length()>0){
                        for(int p=0;p<jsonObject.optJSONArray("key_tag").length();p++){
                            String key_tag=jsonObject.optJSONArray("key_tag").optString(p);
                            key_tag_list.add(key_tag);
                        }

                    }

                    List<String> tag_list=new ArrayList<>();
                    if(tmp_tag_array!=null&&tmp_tag_array.length()>0){
                        for(int p=0;p<jsonObject.optJSONArray("tag").length();p++){
                            String key_tag=jsonObject.optJSONArray("tag").optString(p);
                            tag_list.add(key_tag);
                        }

                    }
                    downInfoBean.key_tag=key_tag_list;
                    downInfoBean.special_tag=tag_list;
                    downInfoBeans.add(downInfoBean);
                }
                // Replaces the previous today-open entries rather than appending.
                h5OpenTableAdapter.setNewData(downInfoBeans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One callback serves all four request kinds; the flag passed to HttpCom.POST comes back in
     * onSuccess and picks the branch.
     */
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String flag) {
            // The null check covers answers that arrive after onDestroyView, because unbinding
            // sets the view fields to null. Both finish calls run whichever request answered.
            if(smartH5!=null){
                smartH5.finishRefresh();
                smartH5.finishLoadMore();
            }
            if(flag.equals("Ruletab")){
                LogUtils.d(TAG,"今日开服H5："+response);
                // Stops before getTodayOPenBt, which sets this view's visibility, if the views are
                // already unbound.
                if(ll_open_table==null){
                    return;
                }
                getTodayOPenBt(response);
            }else if(flag.equals("Gameall")){
                LogUtils.d(TAG,"全部游戏H5："+response);
                getAllGamesH5(response);
            }else if(flag.equals("GameallLoadMore")){
                LogUtils.d(TAG,"全部游戏H5加载更多："+response);
                getAllGamesH5LoadMore(response);
            }else if(flag.equals("SplashRecordHOME_H5")){
                //插屏广告
                try {
                    // Popup ad answer. Code 1 with a "data" object of type 4 builds a
                    // PlugInScreenBean from image, jump_type and url and shows it. Any other type
                    // shows nothing, but any code-1 answer resets Constant.HOME_H5 to 0. A non-1
                    // code shows the server msg.
                    JSONObject json=new JSONObject(response);
                    int has_ad=json.optInt("code");
                    String msg=json.optString("msg");
                    if(has_ad==1){
                        JSONObject b_json=json.optJSONObject("data");
                        int type=b_json.optInt("type");
                        if(4==type){
                            String image= b_json.optString("image");
                            int jump_type=b_json.optInt("jump_type");
                            String url=b_json.optString("url");

                            PlugInScreenBean bean=new PlugInScreenBean();
                            bean.setImage(image);
                            bean.setJump_type(jump_type);
                            bean.setUrl(url);
                            // Returning here also skips the reset of Constant.HOME_H5, so the ad
                            // is requested again the next time this page becomes visible.
                            if(root_h5==null||getActivity()==null){
                                return;
                            }


                            // The popup is centred over the fragment's root layout, which is why
                            // root_h5 must still be bound.
                            PlugInScreenPop plugInScreenPop=new PlugInScreenPop(getActivity());
                            plugInScreenPop.setBean(bean);
                            plugInScreenPop.showAtLocation(root_h5, Gravity.CENTER,0,0);

                        }
                        //重置
                        Constant.HOME_H5=0;
                    }else {
                        //后台如果没有数据给提示msg
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error, String msg) {
            if(smartH5!=null){
                smartH5.finishRefresh();
                smartH5.finishLoadMore();
            }
            // The second argument is compared with the load-more flag. When it matches, page is
            // stepped back so the failed page is requested again on the next pull-up; refresh
            // failures leave page alone.
            if ("GameallLoadMore".equals(msg)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String message) {
            if(smartH5!=null){
                smartH5.finishRefresh();
                smartH5.finishLoadMore();
            }
            // Same rollback as onFailure, for a cancelled load-more request.
            if ("GameallLoadMore".equals(message)) page--;
        }
    };

    /**
     * Delivered on the main thread after a login, so myH5RefreshData now takes the token branch
     * and both lists are fetched again with the token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData event) {
        //登录成功
        myH5RefreshData();
    }

    @Override
    public void onDestroyView() {
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistered here, matching the register in onCreateView, so no login event reaches
            // a fragment whose views are gone.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // After unbind the view fields are null, which is what the null checks in the callback
        // rely on.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            //对我可见
            LogUtils.d(TAG,"当前页面展示的时候~~~");
            if(Constant.HOME_H5==1){
                //请求插屏广告
                HashMap<String, String> hashMap = new HashMap<> ();
                HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, hashMap,"SplashRecordHOME_H5");
            }
        }
    }
}
