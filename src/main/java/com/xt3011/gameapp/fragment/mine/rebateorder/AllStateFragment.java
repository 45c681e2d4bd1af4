/*
 * Shows a paged list of records from the getBtcreateList endpoint in a RecyclerView inside a
 * pull-to-refresh layout. onCreateView binds the views, sets up the list and footer, sends the
 * page 1 request and then attaches the refresh and load-more listeners. All three kinds of request
 * report to the shared netWorkCallback, and the tag each one carries decides the branch: the first
 * load and a refresh rebuild the adapter, while load-more appends to it. The page field is shared
 * by the listeners and the callback. Refresh resets it, load-more raises it before sending, and a
 * failure or cancel lowers it again.
 */
package com.xt3011.gameapp.fragment.mine.rebateorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.AllStatesAdapter;
import com.xt3011.gameapp.bean.AllStatesBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AllStateFragment extends Fragment {

    @BindView(R.id.allstats_rec)
    RecyclerView allstatsRec;
    @BindView(R.id.allstats_smart)
    SmartRefreshLayout allstatsSmart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    private String TAG = "SoldAllStateFragment";
    /**
     * Number of the last page asked for, starting at 1. For example, two load-mores in a row send
     * "2" and then "3"; a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * A new adapter is created on each successful first load or refresh. Load-more only appends to
     * it and does nothing while it is still null.
     */
    private AllStatesAdapter allStatesAdapter;

    /**
     * Kept from onCreateView so onDestroyView can clear the bound view fields. Responses can
     * arrive after that, which is why the callback tests those fields for null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout params on the XML root are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_allstates, null);
        // Binding must happen before the calls below, because initView, initListener and the
        // callback all use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first request can go out before any listener is set, because netWorkCallback is a
        // field already assigned when the fragment was constructed.
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allstatsRec.setLayoutManager(manager);
        MyRefreshFooter myRefreshFooter = new MyRefreshFooter(getActivity());
        allstatsSmart.setRefreshFooter(myRefreshFooter);
    }

    /**
     * Asks for page 1 with the stored token. It uses the same getBtcreateList tag as
     * pull-to-refresh, so its response goes through the branch that replaces the whole list.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("page", "1");
        HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, params, "getBtcreateList");
    }

    private void initListener() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        allstatsSmart.setRefreshHeader(classicsHeader);
        allstatsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset here so that a later load-more asks for page 2 again instead
                // of continuing from the old count.
                page = 1;
                HashMap<String, String> refreshParams = new HashMap<>();
                refreshParams.put("token", AccountHelper.getToken());
                refreshParams.put("page", "1");
                HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, refreshParams, "getBtcreateList");
            }
        });
        allstatsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, and onFailure or onCancelled
                // lower it again. For example, with page at 1 a load-more sends "2"; if it fails,
                // page goes back to 1 and the next attempt sends "2" again.
                page++;
                HashMap loadMoreParams = new HashMap();
                loadMoreParams.put("token", AccountHelper.getToken());//token
                loadMoreParams.put("page", String.valueOf((page)));//页码
                // The separate tag sends this response to the branch of the callback that appends
                // rows.
                HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, loadMoreParams, "getBtcreateListLoadMore");
            }
        });

    }

    /**
     * One callback serves every request in this fragment. HttpCom.POST hands the tag back, and
     * that tag picks the branch.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // First load and pull-to-refresh: stop the header, then replace the list with the page
            // that came back.
            if (tag.equals("getBtcreateList")) {
                if (allstatsSmart != null) {
                    allstatsSmart.finishRefresh();
                }
                LogUtils.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response is parsed only when checkCode returns 1; any other result
                    // leaves the current list as it is.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"), jsonObject.optString("msg"), "getBtcreateList");
                    // allstatsSmart is null once onDestroyView has unbound the views. unbind
                    // clears all three bound fields together, so this one check also covers
                    // layoutError and allstatsRec below.
                    if (code == 1 && allstatsSmart != null) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        ArrayList<AllStatesBean> allStatesBeans = new ArrayList<>();
                        // Each entry of the list array is copied field by field into a bean. The
                        // org.json opt getters return a default value (0 for the int fields) for a
                        // missing key instead of throwing.
                        for (int i = 0; i < list.length(); i++) {
                            AllStatesBean allStatesBean = new AllStatesBean();
                            allStatesBean.setId(list.optJSONObject(i).optInt("id"));
                            allStatesBean.setUid(list.optJSONObject(i).optString("uid"));
                            allStatesBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                            allStatesBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            allStatesBean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            allStatesBean.setRole_id(list.optJSONObject(i).optString("role_id"));
                            allStatesBean.setRole_name(list.optJSONObject(i).optString("role_name"));
                            allStatesBean.setRecharge_money(list.optJSONObject(i).optString("recharge_money"));
                            allStatesBean.setRecharge_time(list.optJSONObject(i).optInt("recharge_time"));
                            allStatesBean.setApply_prop(list.optJSONObject(i).optString("apply_prop"));
                            allStatesBean.setRemarks(list.optJSONObject(i).optString("remarks"));
                            allStatesBean.setStatus(list.optJSONObject(i).optInt("status"));
                            allStatesBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            allStatesBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            allStatesBean.setIcon(list.optJSONObject(i).optString("icon"));
                            allStatesBean.setTitle(list.optJSONObject(i).optString("title"));
                            allStatesBean.setNickname(list.optJSONObject(i).optString("nickname"));
                            allStatesBean.setUpdatetime(list.optJSONObject(i).optString("updatetime"));
                            allStatesBean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            allStatesBean.setType_id(list.optJSONObject(i).optString("type_id"));
                            allStatesBean.setBtordernumber(list.optJSONObject(i).optString("btordernumber"));
                            allStatesBean.setBtspendordernumber(list.optJSONObject(i).optString("btspendordernumber"));
                            allStatesBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            allStatesBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            allStatesBean.setBt_id(list.optJSONObject(i).optInt("bt_id"));
                            allStatesBeans.add(allStatesBean);
                        }
                        // A page with rows shows the refresh layout and hides layoutError. An
                        // empty page does the opposite, so the list area disappears entirely.
                        if (allStatesBeans.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            allstatsSmart.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            allstatsSmart.setVisibility(View.GONE);
                        }

                        // A fresh adapter replaces the old one, which also discards any rows
                        // appended by earlier load-mores.
                        allStatesAdapter = new AllStatesAdapter(allStatesBeans);
                        allstatsRec.setAdapter(allStatesAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getBtcreateListLoadMore")) {
                if (allstatsSmart != null) {
                    allstatsSmart.finishLoadMore();
                }
                LogUtils.d(TAG, "加载时候的数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // When the result is not 1, nothing is appended. The page is not lowered on
                    // this path; only onFailure and onCancelled lower it.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"), jsonObject.optString("msg"), "getBtcreateList");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        ArrayList<AllStatesBean> allStatesBeans = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            AllStatesBean allStatesBean = new AllStatesBean();

                            allStatesBean.setId(list.optJSONObject(i).optInt("id"));
                            allStatesBean.setUid(list.optJSONObject(i).optString("uid"));
                            allStatesBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                            allStatesBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            allStatesBean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            allStatesBean.setRole_id(list.optJSONObject(i).optString("role_id"));
                            allStatesBean.setRole_name(list.optJSONObject(i).optString("role_name"));
                            allStatesBean.setRecharge_money(list.optJSONObject(i).optString("recharge_money"));
                            allStatesBean.setRecharge_time(list.optJSONObject(i).optInt("recharge_time"));

                            allStatesBean.setApply_prop(list.optJSONObject(i).optString("apply_prop"));
                            allStatesBean.setRemarks(list.optJSONObject(i).optString("remarks"));
                            allStatesBean.setStatus(list.optJSONObject(i).optInt("status"));
                            allStatesBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            allStatesBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            allStatesBean.setIcon(list.optJSONObject(i).optString("icon"));

                            allStatesBean.setTitle(list.optJSONObject(i).optString("title"));
                            allStatesBean.setNickname(list.optJSONObject(i).optString("nickname"));
                            allStatesBean.setUpdatetime(list.optJSONObject(i).optString("updatetime"));
                            allStatesBean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            allStatesBean.setType_id(list.optJSONObject(i).optString("type_id"));
                            allStatesBean.setBtordernumber(list.optJSONObject(i).optString("btordernumber"));
                            allStatesBean.setBtspendordernumber(list.optJSONObject(i).optString("btspendordernumber"));
                            allStatesBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            allStatesBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            allStatesBean.setBt_id(list.optJSONObject(i).optInt("bt_id"));

                            allStatesBeans.add(allStatesBean);
                        }
                        // An empty page only shows a toast. The footer was already stopped above,
                        // and page stays at the number just requested.
                        if (allStatesBeans.size() == 0) {
                            ToastUtil.showToast("没有更多~~");
                        }
                        // If no first load or refresh has succeeded yet, there is no adapter, and
                        // these rows are dropped.
                        if (allStatesAdapter != null) {
                            allStatesAdapter.addData(allStatesBeans);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String tag) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (allstatsSmart != null) {
                allstatsSmart.finishRefresh();
                allstatsSmart.finishLoadMore();
            }
            if ("getBtcreateListLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            // A cancelled request is handled the same way as a failed one: both indicators stop,
            // and a cancelled load-more gives back its page increment.
            if (allstatsSmart != null) {
                allstatsSmart.finishRefresh();
                allstatsSmart.finishLoadMore();
            }
            if ("getBtcreateListLoadMore".equals(tag)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. The callback's null checks rely on this for
        // responses that arrive after the view is gone.
        unbinder.unbind();
    }
}
