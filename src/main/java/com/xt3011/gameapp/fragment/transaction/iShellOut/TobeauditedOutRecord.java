/*
 * Shows the user's transaction records requested with status 1 as a pull-to-refresh, paged list,
 * and lets each row be taken down or opened for editing. onCreateView binds the views, sets up the
 * list and refresh widget, requests page 1 and installs the refresh, load-more and retry
 * listeners. Every request goes through HttpCom.POST with the shared netWorkCallback, and the
 * string tag passed with it picks the branch that handles the reply. A first-page reply replaces
 * the adapter, a load-more reply appends to it, and a successful take-down reloads page 1. The
 * page field is shared between the load-more listener and the callback, which lowers it again when
 * a load-more does not succeed.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

import android.content.Intent;
import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class TobeauditedOutRecord extends Fragment {

   @BindView(R.id.rec_allout)
    RecyclerView recAllout;
    Unbinder unbinder;
   @BindView(R.id.smart_allout)
    SmartRefreshLayout smartAllout;
   @BindView(R.id.layout_error)
    RelativeLayout layoutError;
   @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
   @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Number of the last page asked for; page 1 is the first. The load-more listener raises it
     * before sending, so it already holds the requested page while the reply is pending.
     */
    private int page = 1;

    private AllTransactionOutRecordAdapter allTransactionOutRecordAdapter;

    private String TAG = "TobeauditedOutRecord";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tobeauditedout, null);
        // Binding has to come before initView and initListener, because both dereference the bound
        // view fields.
        unbinder = ButterKnife.bind(this, view);
        //初始化数据
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        smartAllout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartAllout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Vertical and not reversed, so rows run top to bottom in the order the server lists them.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recAllout.setLayoutManager(manager);
        smartAllout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Requests only when AccountHelper reports a valid token; otherwise nothing is sent and the
     * list keeps its current rows. Runs from onCreateView, onResume, setUserVisibleHint(true) and
     * after a successful take-down, each time resetting page to 1 and tagging the reply
     * "getTransactionlist" so it rebuilds the list.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("status","1");
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
        }
    }

    private void initListener() {
        smartAllout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts paging, so the next load-more asks for page 2.
                page = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", "1");
                map.put("status","1");
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
            }
        });
        smartAllout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Trace: after a first-page load page is 1, this sends page 2; if that reply fails
                // or its code is not 1, the callback sets page back to 1 so the retry asks for
                // page 2 again.
                page++;
                HashMap map = new HashMap();
                map.put("token", AccountHelper.getToken());
                map.put("page", page + "");
                map.put("status","1");
                // The distinct tag routes the reply to the append branch instead of the one that
                // replaces the list.
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlistLoadMore");
            }
        });


        // Only a tap on the empty-state layout is handled: it asks again for page 1 with the
        // first-page tag.
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_error:
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", AccountHelper.getToken());
                        map.put("page", "1");
                        map.put("status","1");
                        HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
                        break;
                }
            }
        };
        layoutError.setOnClickListener(o);
    }


    /**
     * One callback instance serves every request in this fragment; the from tag given to
     * HttpCom.POST tells the branches apart.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String results, String from) {
            if (from.equals("getTransactionlist")) {
                LogUtils.d(TAG, results);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(results);
                    // The list is only touched when checkCode yields 1. Any other code leaves the
                    // list as it was; the refresh is finished either way.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));

                    if (code == 1) {
                        // The rows sit in data.list of the reply.
                        JSONArray array = jsonObject.optJSONObject("data").optJSONArray("list");

                        ArrayList<AllTransactionOutRecordBean> list = new ArrayList<>();
                        // Copies each row's fields into a bean; a key absent from a row yields 0
                        // for the int fields and an empty string for the string fields, as optInt
                        // and optString return.
                        for (int i = 0; i < array.length(); i++) {
                            AllTransactionOutRecordBean beans = new AllTransactionOutRecordBean();
                            beans.setId(array.optJSONObject(i).optInt("id"));
                            beans.setGame_id(array.optJSONObject(i).optInt("game_id"));
                            beans.setOrdernumber(array.optJSONObject(i).optString("ordernumber"));
                            beans.setPrice(array.optJSONObject(i).optString("price"));
                            beans.setStatus(array.optJSONObject(i).optInt("status"));
                            beans.setTitle(array.optJSONObject(i).optString("title"));
                            beans.setGame_name(array.optJSONObject(i).optString("game_name"));
                            beans.setIcon(array.optJSONObject(i).optString("icon"));
                            beans.setFinishtime(array.optJSONObject(i).optString("finishtime"));
                            beans.setDealtime(array.optJSONObject(i).optString("dealtime"));
                            list.add(beans);
                        }

                        // An empty first page swaps the list for the empty-state layout with the
                        // no-transaction image and text; any rows bring the list back and hide
                        // that layout.
                        if (array.length() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAllout.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(ivNoImage.getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAllout.setVisibility(View.GONE);
                        }

                        // A fresh adapter replaces whatever rows were shown, so rows appended by
                        // earlier load-mores are dropped.
                        allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(list);
                        recAllout.setAdapter(allTransactionOutRecordAdapter);

                        // The take-down button posts the row's id; that reply comes back tagged
                        // "setLower" and, on code 1, triggers a reload of page 1.
                        allTransactionOutRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionOutRecordAdapter.OnItemDeleteClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int position, int id) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("token", AccountHelper.getToken());
                                map.put("id", "" + id);
                                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, map, "setLower");
                            }
                        });

                        allTransactionOutRecordAdapter.setmOnItemUpdataClickLitener(new AllTransactionOutRecordAdapter.OnItemUpdataClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int positon, AllTransactionOutRecordBean beans) {
                                // The bean is passed whole as the "item" extra; putExtra accepts
                                // it only if the bean type is Serializable or Parcelable.
                                startActivity(new Intent(getActivity(), TransactionWantSellUpdataActivity.class).putExtra("item",beans));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the refresh indicator also stops when the reply is not
                // valid JSON or its code is not 1.
                if (smartAllout != null) {
                    smartAllout.finishRefresh();
                }
            } else if (from.equals("getTransactionlistLoadMore")) {
                LogUtils.d(TAG, results);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(results);
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    if (code == 1) {
                        JSONArray array = jsonObject.optJSONObject("data").optJSONArray("list");
                        if (array.length() <= 0)
                            ToastUtil.showToast("没有更多了~");
                        ArrayList<AllTransactionOutRecordBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            AllTransactionOutRecordBean beans = new AllTransactionOutRecordBean();
                            beans.setId(array.optJSONObject(i).optInt("id"));
                            beans.setGame_id(array.optJSONObject(i).optInt("game_id"));
                            beans.setOrdernumber(array.optJSONObject(i).optString("ordernumber"));
                            beans.setPrice(array.optJSONObject(i).optString("price"));
                            beans.setStatus(array.optJSONObject(i).optInt("status"));
                            beans.setTitle(array.optJSONObject(i).optString("title"));
                            beans.setGame_name(array.optJSONObject(i).optString("game_name"));
                            beans.setIcon(array.optJSONObject(i).optString("icon"));
                            beans.setFinishtime(array.optJSONObject(i).optString("finishtime"));
                            beans.setDealtime(array.optJSONObject(i).optString("dealtime"));
                            list.add(beans);
                        }

                        // The new rows go after those of the adapter a first-page reply created, or
                        // start one when that reply failed.
                        if (allTransactionOutRecordAdapter == null) {
                            allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(list);
                            recAllout.setAdapter(allTransactionOutRecordAdapter);
                        } else {
                            allTransactionOutRecordAdapter.addData(list);
                        }

                        // Listeners are installed again on the same adapter, replacing the ones
                        // set by earlier replies.
                        allTransactionOutRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionOutRecordAdapter.OnItemDeleteClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int position, int id) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("token", AccountHelper.getToken());
                                map.put("id", "" + id);
                                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, map, "setLower");
                            }
                        });

                        allTransactionOutRecordAdapter.setmOnItemUpdataClickLitener(new AllTransactionOutRecordAdapter.OnItemUpdataClickLitener() {
                            @Override
                            public void onItemDeleteClick(View view, int positon, AllTransactionOutRecordBean beans) {
                                startActivity(new Intent(getActivity(), TransactionWantSellUpdataActivity.class).putExtra("item",beans));
                            }
                        });
                    } else {
                        // A load-more whose code is not 1 hands back the page number so the next
                        // attempt asks for the same page.
                        page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (smartAllout != null) {
                    // Only the load-more indicator is stopped here, even when parsing failed.
                    smartAllout.finishLoadMore();
                }
            } else if (from.equals("setLower")) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(results);
                    // The raw code is compared here, without passing through
                    // ResponseCodeUtils.checkCode as the list replies do.
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String from) {
            // Both indicators are ended, and a failed load-more lowers the page again. The null check
            // covers a failure that arrives after the views are unbound.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(from)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String from) {
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(from)) page--;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, which also drops any pages appended by
        // load-more.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also reloads page 1 whenever the fragment becomes visible to the user; together with
        // onResume, one return to this screen can send the first-page request more than once.
        if (isVisibleToUser) {
            initData();
        }
    }
}
