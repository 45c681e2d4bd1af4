/*
 * Lists transaction records fetched from getTransactionlist in a pull-to-refresh, load-more
 * RecyclerView, with an empty-state layout when the first page has no rows. Every request goes
 * through the one netWorkCallback, and its tag picks the branch: "getTransactionlist" rebuilds the
 * adapter from page 1, "getTransactionlistLoadMore" appends the next page, and "setLower" shows
 * the server message and reloads page 1. The page field is the shared cursor: it is reset to 1 on
 * reload, raised before a load-more and lowered again when that load-more fails. initData fires on
 * view creation, on every resume and each time the fragment becomes visible.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionWantSellUpdataActivity;
import com.xt3011.gameapp.adapter.AllTransactionOutRecordAdapter;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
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

@SuppressLint("ValidFragment")
public class AllTransactionOutRecord extends Fragment {


    @BindView(R.id.rec_allout)
    RecyclerView recAllout;
    @BindView(R.id.smart_allout)
    SmartRefreshLayout smartAllout;
    Unbinder unbinder;

    private AllTransactionOutRecordAdapter allTransactionOutRecordAdapter;
    /**
     * Holds the number of the last page requested, so a load-more asks for page + 1.
     */
    private int page = 1;
    private String TAG = "AllTransactionOutRecord";
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;


    /**
     * All three kinds of request share this callback, so any new request needs its own tag and its
     * own branch here. On success, a tag matching no branch is ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String tag) {
            if (tag.equals("getTransactionlist")) {
                LogUtils.d(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only a checked code of 1 is handled. For any other result only the refresh
                    // is finished.
                    int code1 = ResponseCodeUtils.checkCode(code);
                    if (code1 == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray list =
                                data.optJSONArray("list");
                        ArrayList<AllTransactionOutRecordBean> allTransactionOutRecordBeanArrayList =
                                new ArrayList<>();
                        // Each entry becomes one bean. The opt getters fall back to defaults for
                        // absent keys instead of throwing, so one incomplete row does not abort
                        // the page.
                        for (int i = 0; i < list.length(); i++) {
                            AllTransactionOutRecordBean allTransactionOutRecordBean =
                                    new AllTransactionOutRecordBean();
                            allTransactionOutRecordBean.setId(list.optJSONObject(i).optInt("id"));
                            allTransactionOutRecordBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            allTransactionOutRecordBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
                            allTransactionOutRecordBean.setPrice(list.optJSONObject(i).optString("price"));
                            allTransactionOutRecordBean.setStatus(list.optJSONObject(i).optInt("status"));
                            allTransactionOutRecordBean.setTitle(list.optJSONObject(i).optString("title"));
                            allTransactionOutRecordBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            allTransactionOutRecordBean.setIcon(list.optJSONObject(i).optString("icon"));
                            allTransactionOutRecordBean.setFinishtime(list.optJSONObject(i).optString("finishtime"));
                            allTransactionOutRecordBean.setDealtime(list.optJSONObject(i).optString("dealtime"));
                            allTransactionOutRecordBean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            allTransactionOutRecordBean.setDowntime(list.optJSONObject(i).optString("downtime"));
                            allTransactionOutRecordBeanArrayList.add(allTransactionOutRecordBean);
                        }
                        // A null layoutError means unbind already ran in onDestroyView. The reply
                        // then returns before touching any view, and the parsed rows go unused.
                        if (layoutError == null) {
                            return;
                        }
                        // For example, an empty page 1 hides the refresh layout and shows the
                        // error layout with the no-transaction image and text; any rows reverse
                        // this.
                        if (list.length() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAllout.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAllout.setVisibility(View.GONE);
                        }
                        // A new adapter replaces the old one, so a refresh drops every page
                        // appended by load-more and the list starts again from the page 1 rows.
                        allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(allTransactionOutRecordBeanArrayList);
                        recAllout.setAdapter(allTransactionOutRecordAdapter);
                        if (smartAllout != null) {
                            smartAllout.finishRefresh();
                        }
                        //下架接口

                        allTransactionOutRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionOutRecordAdapter.OnItemDeleteClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int position, int id) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("token", AccountHelper.getToken());
                                params.put("id", id + "");
                                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, params, "setLower");
                            }
                        });

                        allTransactionOutRecordAdapter.setmOnItemUpdataClickLitener(new AllTransactionOutRecordAdapter.OnItemUpdataClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int position, AllTransactionOutRecordBean AllTransactionOutRecordBean) {
                                // The bean goes in as the "item" extra, so its type must be
                                // Serializable or Parcelable for this putExtra call.
                                startActivity(new Intent(getActivity(), TransactionWantSellUpdataActivity.class).putExtra("item", AllTransactionOutRecordBean));
                            }
                        });
                    } else if (smartAllout != null) {
                        smartAllout.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that fails to parse likewise only ends the refresh.
                    if (smartAllout != null) {
                        smartAllout.finishRefresh();
                    }
                }
            } else if (tag.equals("getTransactionlistLoadMore")) {
                LogUtils.d(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    int code1 = ResponseCodeUtils.checkCode(code);
                    if (code1 == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray list =
                                data.optJSONArray("list");
                        // An empty page only shows the no-more toast. page keeps its raised value,
                        // so the next load-more asks for the page after it.
                        if (list.length() > 0) {
                        } else {
                            ToastUtil.showToast("没有更多了~");
                        }
                        ArrayList<AllTransactionOutRecordBean> moreYesRecordBeanArrayList =
                                new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            AllTransactionOutRecordBean deleteTransBuyBean =
                                    new AllTransactionOutRecordBean();
                            deleteTransBuyBean.setId(list.optJSONObject(i).optInt("id"));
                            deleteTransBuyBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            deleteTransBuyBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
                            deleteTransBuyBean.setPrice(list.optJSONObject(i).optString("price"));
                            deleteTransBuyBean.setStatus(list.optJSONObject(i).optInt("status"));
                            deleteTransBuyBean.setTitle(list.optJSONObject(i).optString("title"));
                            deleteTransBuyBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            deleteTransBuyBean.setIcon(list.optJSONObject(i).optString("icon"));
                            deleteTransBuyBean.setFinishtime(list.optJSONObject(i).optString("finishtime"));
                            deleteTransBuyBean.setDealtime(list.optJSONObject(i).optString("dealtime"));
                            deleteTransBuyBean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            deleteTransBuyBean.setDowntime(list.optJSONObject(i).optString("downtime"));
                            moreYesRecordBeanArrayList.add(deleteTransBuyBean);
                        }
                        // Load-more rows are appended to the adapter built by the first-page reply
                        // rather than replacing it, and start one when that reply failed.
                        if (allTransactionOutRecordAdapter == null) {
                            allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(moreYesRecordBeanArrayList);
                            if (recAllout != null) {
                                recAllout.setAdapter(allTransactionOutRecordAdapter);
                            }
                        } else {
                            allTransactionOutRecordAdapter.addData(moreYesRecordBeanArrayList);
                        }
                        if (smartAllout != null) {
                            smartAllout.finishLoadMore();
                        }
                        //下架接口

                        allTransactionOutRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionOutRecordAdapter.OnItemDeleteClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int position, int id) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("token", AccountHelper.getToken());
                                params.put("id", id + "");
                                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, params, "setLower");
                            }
                        });

                        allTransactionOutRecordAdapter.setmOnItemUpdataClickLitener(new AllTransactionOutRecordAdapter.OnItemUpdataClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int position, AllTransactionOutRecordBean AllTransactionOutRecordBean) {
                                startActivity(new Intent(getActivity(), TransactionWantSellUpdataActivity.class).putExtra("item", AllTransactionOutRecordBean));
                            }
                        });
                    } else {
                        // This undoes the raise made before the request. For example, with page at
                        // 2 a load-more sends 3; a reply with another code sets page back to 2, so
                        // the next pull asks for 3 again.
                        page--;
                        if (smartAllout != null) {
                            smartAllout.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A load-more reply that fails to parse rolls page back the same way.
                    page--;
                    if (smartAllout != null) {
                        smartAllout.finishLoadMore();
                    }
                }
            } else if (tag.equals("setLower")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        initData();

                    } else {
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String msg, String tag) {
            // Both spinners are stopped whichever request failed. Only a failed load-more rolls
            // page back, matching the rollback in onSuccess.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            // Putting the constant first makes this equals also cope with a null tag.
            if ("getTransactionlistLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            // A cancelled request is handled the same way as a failed one.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(tag)) page--;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allout_record, null);
        // Binding must come before initView and initListener, which read the bound fields. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // This footer is replaced by the MyRefreshFooter set at the end of initView, so only that
        // one shows.
        smartAllout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartAllout.setRefreshHeader(new ClassicsHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recAllout.setLayoutManager(linearLayoutManager);
        smartAllout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }


    /**
     * This is called from onCreateView, onResume, setUserVisibleHint and the setLower reply, so
     * several page-1 requests can be in flight at once, and each reply rebuilds the adapter. When
     * signed out it sends nothing, and the view keeps its previous state.
     */
    public void initData() {
        if (AccountHelper.isAuthToken()) {
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", 1 + "");
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlist");
        }
    }

    private void initListener() {
        //刷新
        smartAllout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh sends the same page-1 request as initData, but without the sign-in
            // check.
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", 1 + "");
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlist");
        });
        //加载更多
        smartAllout.setOnLoadMoreListener(refreshlayout -> {
            // page is raised before sending. The callback lowers it again if the request fails or
            // its code is not accepted.
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", page + "");
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlistLoadMore");
        });
        // Tapping the empty-state layout requests page 1 again; page is left as it is here.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.layout_error: //NetWork view
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("page", 1 + "");
                    HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlist");

                    break;
                default:
                    break;
            }
        };
        layoutError.setOnClickListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views. Replies that land afterwards meet the null checks in
        // netWorkCallback.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, for example after returning from
        // TransactionWantSellUpdataActivity.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }
}
