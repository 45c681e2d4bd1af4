/*
 * Shows a game's activities and its VIP table, and opens a rebate or login screen from the apply
 * button. onCreateView binds the views, sets up two lists that do not scroll themselves and
 * attaches the apply listener. setDetailsData stores the game and sends two POST requests tagged
 * "getGamebt" and "gameVip" to one shared callback, which dispatches on the tag. getActivityData
 * builds the activities list, switches between content and a no-data layout, and collapses long
 * lists to five rows with expand and collapse toggles. The VIP branch fills its adapter and hides
 * the section when the list is empty.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.ApplyRebatePreparationActivity;
import com.xt3011.gameapp.activity.SelfRebateActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.DetailsActivityItemRecItemLimitedTimeAdapter;
import com.xt3011.gameapp.adapter.VipAdapter;
import com.xt3011.gameapp.bean.ActivityBean;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.bean.VipBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ConfigUtils;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ActivityFragment extends Fragment {

    private String TAG="ActivityFragment";
    @BindView(R.id.rec_limitedTime)
    RecyclerView recLimitedTime;
    @BindView(R.id.ll_parent_activity)
    LinearLayout ll_parent_activity;
    @BindView(R.id.icon_more)
    RelativeLayout iconMore;
    @BindView(R.id.icon_more_down)
    RelativeLayout iconMoreDown;
    @BindView(R.id.rev_vip)
    RecyclerView revVip;
    @BindView(R.id.ll_activity)
    NestedScrollView llActivity;
    Unbinder unbinder;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    /**
     * Set by setDetailsData. It is passed as the gameItem extra by the apply button and handed to
     * each new activities adapter.
     */
    GameDetailsBean gameDetailsBean;
    private DetailsActivityItemRecItemLimitedTimeAdapter detailsActivityItemRecItemLimitedTimeAdapter;
    private VipAdapter vipAdapter;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_layout, null);
        unbinder = ButterKnife.bind(this, view);

        initView();
        initListener();
        initData();
        return view;
    }

    private void initView() {
        // Neither list takes focus in touch mode, and both layout managers refuse vertical
        // scrolling, so vertical drags are left to the enclosing scroll view.
        recLimitedTime.setFocusableInTouchMode(false);
        revVip.setFocusableInTouchMode(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recLimitedTime.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        revVip.setLayoutManager(manager1);
        // Only the VIP list gets its adapter here; getActivityData builds a new activities adapter
        // for each response.
        vipAdapter = new VipAdapter();
        revVip.setAdapter(vipAdapter);
    }

    private void initListener() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigUtils utils = new ConfigUtils(getActivity());
                // The preference defaults to true, so a logged-in user with no stored value goes
                // to ApplyRebatePreparationActivity, and false sends them to SelfRebateActivity. A
                // user who is not logged in goes to the login screen.
                boolean apply_is = utils.getBoolean("apply_ischecked", true);
                if (AccountHelper.isAuthToken()) {
                    if (apply_is) {
                        startActivity(new Intent(getActivity(), ApplyRebatePreparationActivity.class)
                                .putExtra("gameItem", gameDetailsBean));
                    } else {
                        startActivity(new Intent(getActivity(), SelfRebateActivity.class).putExtra("gameItem", gameDetailsBean));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {

    }

    /**
     * Receives both requests sent by setDetailsData and tells them apart by tag. The two responses
     * may arrive in either order, and each one only updates its own section.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String s1) {
            // Views are unbound once onDestroyView has run; nothing is left to update.
            if (llActivity == null) {
                return;
            }
            if (s1.equals("getGamebt")) {//活动部分数据
                LogUtils.loger(TAG,"详情活动数据："+s);
                getActivityData(s);
            }else if(s1.equals("gameVip")){//获取游戏vip表数据
                LogUtils.d(TAG,"获取游戏vip表："+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt gives 0 when "code" is missing, so such a response changes nothing.
                    int code =jsonObject.optInt("code");
                    if(code==1){
                        JSONArray vips = jsonObject.optJSONArray("data");
                        ArrayList<VipBean> vipBeans = new ArrayList<>();
                        for (int i = 0; i <vips.length() ; i++) {
                            VipBean bean = new VipBean();
                            bean.setId(vips.optJSONObject(i).optInt("id"));
                            bean.setVip_live(vips.optJSONObject(i).optString("vip_live"));
                            bean.setOriginal_price(vips.optJSONObject(i).optString("original_price"));
                            vipBeans.add(bean);
                            LogUtils.d(TAG,"设置数据："+vipBeans.size());
                        }
                        // The whole VIP section is hidden when the parsed list is empty.
                        if(vipBeans.size()>0){
                            llVip.setVisibility(View.VISIBLE);
                        }else{
                            llVip.setVisibility(View.GONE);
                        }
                        vipAdapter.setNewData(vipBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String s, String s1) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e, String s) {

        }
    };

    /**
     * Parses the activities response. Only code 1 changes the screen; a body that is not valid
     * JSON throws in the constructor and is only printed.
     */
    private void getActivityData(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing data object or list yields zero items, and zero items show the no-data
                // layout.
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<ActivityBean> limitedTimeLists = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    ActivityBean bean = new ActivityBean();
                    bean.setId(list.optJSONObject(i).optInt("id"));
                    bean.setTitle(list.optJSONObject(i).optString("title"));
                    bean.setStarttime(list.optJSONObject(i).optInt("starttime"));
                    bean.setEndtime(list.optJSONObject(i).optInt("endtime"));
                    bean.setType_name(list.optJSONObject(i).optString("type_name"));
                    bean.setBt_type_id(list.optJSONObject(i).optInt("bt_type_id"));
                    bean.setherf(list.optJSONObject(i).optString("hearf"));
                    bean.setIntroduce(list.optJSONObject(i).optString("introduce"));
                    bean.setPid_type(list.optJSONObject(i).optInt("pid_type"));
                    limitedTimeLists.add(bean);
                    // The list is made visible only when at least one item is parsed; with no
                    // items it keeps its previous visibility.
                    recLimitedTime.setVisibility(View.VISIBLE);
                }
                if(limitedTimeLists.size()>0){
                    ll_parent_activity.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }else{
                    ll_parent_activity.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                }
                detailsActivityItemRecItemLimitedTimeAdapter = new DetailsActivityItemRecItemLimitedTimeAdapter(limitedTimeLists,gameDetailsBean);
                recLimitedTime.setAdapter(detailsActivityItemRecItemLimitedTimeAdapter);
                // Lists longer than five start collapsed. For example, with 8 items, 5 show
                // alongside iconMore; tapping it shows all 8 and swaps in iconMoreDown, and
                // tapping that goes back to 5. With five or fewer items all are shown and the
                // toggles keep their visibility.
                if (limitedTimeLists.size() > 5) {
                    detailsActivityItemRecItemLimitedTimeAdapter.setContent(5);
                    iconMoreDown.setVisibility(View.GONE);
                    iconMore.setVisibility(View.VISIBLE);
                } else {
                    detailsActivityItemRecItemLimitedTimeAdapter.setContent(limitedTimeLists.size());
                }
                // One listener serves both toggles and tells them apart by view id. It captures
                // this response's list and adapter, and the next response replaces it.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.icon_more:
                                iconMoreDown.setVisibility(View.VISIBLE);
                                iconMore.setVisibility(View.GONE);
                                detailsActivityItemRecItemLimitedTimeAdapter.setContent(limitedTimeLists.size());
                                detailsActivityItemRecItemLimitedTimeAdapter.notifyDataSetChanged();
                                break;
                            case R.id.icon_more_down:
                                iconMoreDown.setVisibility(View.GONE);
                                iconMore.setVisibility(View.VISIBLE);
                                detailsActivityItemRecItemLimitedTimeAdapter.setContent(5);
                                detailsActivityItemRecItemLimitedTimeAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                };
                iconMore.setOnClickListener(onClickListener);
                iconMoreDown.setOnClickListener(onClickListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, so responses that arrive later stop at the llActivity check.
        unbinder.unbind();
    }

    /**
     * gameDetailsBean must not be null, because its id is read at once. Both requests go out
     * together, with the same game_id.
     */
    public void setDetailsData(GameDetailsBean gameDetailsBean) {
        this.gameDetailsBean = gameDetailsBean;//数据传递
        int id = gameDetailsBean.getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", "" + id);
        HttpCom.POST(NetRequestURL.getGamebt, netWorkCallback, params, "getGamebt");
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("game_id", "" + id);
        HttpCom.POST(NetRequestURL.gameVip, netWorkCallback, params1, "gameVip");
    }
}
