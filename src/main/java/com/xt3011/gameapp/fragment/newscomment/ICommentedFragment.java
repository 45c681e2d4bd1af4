/*
 * Loads a paged list from the NetRequestURL.iReply endpoint for the logged-in account and shows it
 * in a RecyclerView inside a SmartRefreshLayout that offers pull-to-refresh and load-more.
 * onCreateView binds the views, builds the list, sends the page-1 request and then wires the
 * refresh listeners, in that order because each step uses the views bound before it. Every request
 * shares one NetWorkCallback, and the tag passed to HttpCom.POST ("iReply" or "iReplyLoadMore")
 * decides whether a reply replaces the list or is appended to it. The page field is the shared
 * cursor: refresh resets it to 1, load-more advances it, and a load-more that does not complete
 * rolls it back. Without an auth token the login screen opens instead of a request.
 */
package com.xt3011.gameapp.fragment.newscomment;

import android.content.Intent;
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
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.ICommentedAdapter;
import com.xt3011.gameapp.bean.ICommentedBean;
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

public class ICommentedFragment extends Fragment {

    /**
     * Assigned by ICommentedFragment_ViewBinding when ButterKnife.bind runs and set back to null
     * by unbind in onDestroyView, which is why the network callback null-checks these views.
     */
    @BindView(R.id.rec_i_commented)
    RecyclerView recICommented;
    @BindView(R.id.smart_i_commented)
    SmartRefreshLayout smartICommented;
    /**
     * Created in initView; the callback either replaces its contents with a first page or appends
     * later pages to it.
     */
    private ICommentedAdapter iCommentedAdapter;

    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Keeps the binding returned by ButterKnife.bind so onDestroyView can release the view fields;
     * a second unbind call throws IllegalStateException.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout parameters on the layout's root are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_i_commented_my_layout, null);
        // Binding has to come before initView, which dereferences the bound views right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first request goes out before the listeners exist; its reply still arrives through
        // netWorkCallback, a field set up when the fragment is constructed.
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The anonymous subclass reports the list as vertically scrollable at all times.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recICommented.setLayoutManager(layoutManager);
        iCommentedAdapter = new ICommentedAdapter();
        recICommented.setAdapter(iCommentedAdapter);
        // Footer shown while a load-more request is pending; finishLoadMore in the callback hides
        // it again.
        smartICommented.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Number of the last page requested: set to 1 by the initial load and by refresh, raised by
     * each load-more and lowered when a load-more cannot be sent, fails or is cancelled, e.g. 1 to
     * 2 on load-more, back to 1 if that request fails.
     */
    int page = 1;

    /**
     * With a token, requests page 1 under the "iReply" tag so the reply replaces the list;
     * otherwise only starts LoginVerActivity and the list stays empty.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            page = 1;
            HashMap<String, String> param = new HashMap<>();
            param.put("page", "1");
            param.put("token", AccountHelper.getToken());
            // The page is sent as the literal "1" rather than read from the field, which was just
            // set to the same value.
            HttpCom.POST(NetRequestURL.iReply, netWorkCallback, param, "iReply");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }
    }

    private void initListener() {
        // Pull-to-refresh repeats the initial request; page is reset before the token check, so it
        // stays 1 even when the login screen is shown instead.
        smartICommented.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> param = new HashMap<>();
                param.put("page", "1");
                param.put("token", AccountHelper.getToken());
                HttpCom.POST(NetRequestURL.iReply, netWorkCallback, param, "iReply");
            } else {
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
        smartICommented.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the token check, and rolled back when the login screen opens
            // instead of a request.
            page = page + 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> param = new HashMap<>();
                param.put("page", page + "");
                param.put("token", AccountHelper.getToken());
                // The "iReplyLoadMore" tag routes the reply to the append branch of onSuccess and
                // to the page rollback in onFailure and onCancelled.
                HttpCom.POST(NetRequestURL.iReply, netWorkCallback, param, "iReplyLoadMore");
            } else {
                page = page - 1;
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
    }

    /**
     * Log tag for the raw response body printed at the start of onSuccess.
     */
    private String TAG = "ICommentedFragment";

    /**
     * Single callback for every request this fragment makes; params echoes the tag given to
     * HttpCom.POST and selects the branch.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String params) {
            LogUtils.d(TAG, result);
            // Refresh branch: the list is rebuilt from the reply and replaces whatever the adapter
            // holds.
            if (params.equals("iReply")) {
                // The spinner is stopped before parsing, so it also stops when the body is not
                // valid JSON or the code check fails.
                if (smartICommented != null) {
                    smartICommented.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is used only when ResponseCodeUtils.checkCode maps its code to 1;
                    // a missing "code" reads as 0 through optInt, and any other result leaves the
                    // list as it was.
                    if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                        dataJsonObject.optInt("total");
                        dataJsonObject.optInt("page");
                        JSONArray listJsonArray = dataJsonObject.optJSONArray("list");

                        ArrayList<ICommentedBean> arrayList = new ArrayList<>();

                        // Each array element becomes one bean; missing string keys read as an
                        // empty string and missing numeric keys as 0, and the "state" and
                        // "overrule" keys fill the overrule_state and overrule_content fields.
                        for (int i = 0; i < listJsonArray.length(); i++) {
                            ICommentedBean bean = new ICommentedBean();
                            bean.setGame_id(listJsonArray.optJSONObject(i).optInt("game_id"));
                            bean.setContent(listJsonArray.optJSONObject(i).optString("content"));
                            bean.setNickname(listJsonArray.optJSONObject(i).optString("nickname"));
                            bean.setPortrait(listJsonArray.optJSONObject(i).optString("portrait"));
                            bean.setUsername(listJsonArray.optJSONObject(i).optString("username"));
                            bean.setCreatetime(listJsonArray.optJSONObject(i).optString("createtime"));
                            bean.setId(listJsonArray.optJSONObject(i).optString("id"));
                            bean.setParent_content(listJsonArray.optJSONObject(i).optString("parent_content"));
                            bean.setSupport(listJsonArray.optJSONObject(i).optInt("support"));
                            bean.setCreatetime_unix(listJsonArray.optJSONObject(i).optInt("createtime_unix"));
                            bean.setIs_like(listJsonArray.optJSONObject(i).optInt("is_like"));
                            bean.setPid(listJsonArray.optJSONObject(i).optString("pid"));
                            bean.setIs_read(listJsonArray.optJSONObject(i).optInt("is_read"));
                            bean.setCurrent_level(listJsonArray.optJSONObject(i).optInt("current_level"));
                            bean.setOverrule_state(listJsonArray.optJSONObject(i).optInt("state"));
                            bean.setOverrule_content(listJsonArray.optJSONObject(i).optString("overrule"));
                            bean.setMid(listJsonArray.optJSONObject(i).optString("mid"));
                            bean.setPid(listJsonArray.optJSONObject(i).optString("pid"));
                            arrayList.add(bean);
                        }

                        // The views are unbound once onDestroyView has run.
                        if (layoutError == null) {
                            return;
                        }
                        // An empty first page swaps the list for the layout_error view; a
                        // non-empty one hides that view again, e.g. a refresh that now returns 3
                        // items after an empty one.
                        if (arrayList.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartICommented.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            smartICommented.setVisibility(View.GONE);
                        }
                        // Replaces the adapter contents with this page, dropping any pages
                        // appended before.
                        iCommentedAdapter.setNewData(arrayList);

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the list keeps its previous contents.
                    e.printStackTrace();
                }

            } else if (params.equals("iReplyLoadMore")) {
                if (smartICommented != null) {
                    smartICommented.finishLoadMore();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                        dataJsonObject.optInt("total");
                        dataJsonObject.optInt("page");
                        JSONArray listJsonArray = dataJsonObject.optJSONArray("list");

                        ArrayList<ICommentedBean> arrayList = new ArrayList<>();

                        for (int i = 0; i < listJsonArray.length(); i++) {
                            ICommentedBean bean = new ICommentedBean();
                            bean.setGame_id(listJsonArray.optJSONObject(i).optInt("game_id"));
                            bean.setContent(listJsonArray.optJSONObject(i).optString("content"));
                            bean.setNickname(listJsonArray.optJSONObject(i).optString("nickname"));
                            bean.setPortrait(listJsonArray.optJSONObject(i).optString("portrait"));
                            bean.setUsername(listJsonArray.optJSONObject(i).optString("username"));
                            bean.setCreatetime(listJsonArray.optJSONObject(i).optString("createtime"));
                            bean.setId(listJsonArray.optJSONObject(i).optString("id"));
                            bean.setParent_content(listJsonArray.optJSONObject(i).optString("parent_content"));
                            bean.setSupport(listJsonArray.optJSONObject(i).optInt("support"));
                            bean.setCreatetime_unix(listJsonArray.optJSONObject(i).optInt("createtime_unix"));
                            bean.setIs_like(listJsonArray.optJSONObject(i).optInt("is_like"));
                            bean.setPid(listJsonArray.optJSONObject(i).optString("pid"));
                            bean.setIs_read(listJsonArray.optJSONObject(i).optInt("is_read"));
                            bean.setCurrent_level(listJsonArray.optJSONObject(i).optInt("current_level"));
                            bean.setOverrule_state(listJsonArray.optJSONObject(i).optInt("state"));
                            bean.setOverrule_content(listJsonArray.optJSONObject(i).optString("overrule"));
                            bean.setMid(listJsonArray.optJSONObject(i).optString("mid"));
                            bean.setPid(listJsonArray.optJSONObject(i).optString("pid"));
                            arrayList.add(bean);
                        }

                        // An empty page shows a toast and leaves page at its advanced value, so
                        // after an empty page 3 the next load-more asks for page 4.
                        if (arrayList.size() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        // Appends after the items already shown; an empty list adds nothing.
                        iCommentedAdapter.addData(arrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both indicators are stopped because the handler does not check which one is running; a
        // failed load-more gives back its page number so the next attempt asks for the same page.
        @Override
        public void onFailure(String ex, String params) {
            if (smartICommented != null) {
                smartICommented.finishRefresh();
                smartICommented.finishLoadMore();
            }
            // E.g. a failed request for page 2 sets page back to 1, and the next load-more
            // increments it to 2 again.
            if ("iReplyLoadMore".equals(params)) page--;
        }

        // Cancellation is handled exactly like a failure.
        @Override
        public void onCancelled(Callback.CancelledException cex, String params) {
            if (smartICommented != null) {
                smartICommented.finishRefresh();
                smartICommented.finishLoadMore();
            }
            if ("iReplyLoadMore".equals(params)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recICommented, smartICommented and layoutError to null; replies arriving after this
        // see those nulls.
        unbinder.unbind();
    }
}
