/*
 * Shows the logged-in account's purchase records as a paged list with pull-to-refresh and
 * load-more. onCreateView binds the views, sets up the list and the refresh header and footer,
 * requests page one, then installs the listeners. Every request goes through HttpCom.POST with the
 * one shared netWorkCallback, and its type tag picks the handling: a first-page response replaces
 * the adapter, a load-more response appends to it, and a successful delete reloads page one. The
 * page field is shared by these paths: it is reset to 1 on refresh, raised before each load-more
 * and lowered again when a load-more fails, is cancelled or gets a non-success code. Page one is
 * also requested from onResume and whenever setUserVisibleHint reports the fragment visible, so it
 * can be requested several times in a row.
 */
package com.xt3011.gameapp.fragment.transaction.iboughtit;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.AllTransactionRecordAdapter;
import com.xt3011.gameapp.bean.TransactionBean;
import com.xt3011.gameapp.bean.UserInfoBean;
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

public class AllTransactionRecord extends Fragment {

	/**
	 * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
	 * below are null before that call and again after unbind.
	 */
	Unbinder unbinder;
	@BindView(R.id.rec_all)
	RecyclerView recAll;
	@BindView(R.id.smart_all)
	SmartRefreshLayout smartAll;
	@BindView(R.id.layout_error)
	RelativeLayout layoutError;
	@BindView(R.id.iv_no_image)
	ImageView ivNoImage;
	@BindView(R.id.tv_error)
	TextView tvError;

	String TAG = "AllTransactionRecord";

	/**
	 * Replaced by each successful first-page response; load-more responses append to whichever
	 * instance is current.
	 */
	private AllTransactionRecordAdapter allTransactionRecordAdapter;
	/**
	 * One-based number of the last page requested; only the load-more request sends it. Example:
	 * after two successful load-mores it is 3, and a failed third load-more raises it to 4 and
	 * then lowers it back to 3.
	 */
	private int page = 1;
	/**
	 * Refreshed only in initData; the refresh and load-more listeners read this cached value and
	 * open the login screen when it is null.
	 */
	private UserInfoBean loginUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_alltransactionrecord_layout, null);
		// Must come before initView and initListener, which use the bound fields.
		unbinder = ButterKnife.bind(this, view);
		initView();
		// netWorkCallback is a field initialized at construction, so it already exists when this
		// first request is sent.
		initData();
		initListener();
		return view;
	}

	private void initView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recAll.setLayoutManager(linearLayoutManager);
		// The header is shown during pull-to-refresh and the footer during load-more.
		smartAll.setRefreshHeader(new ClassicsHeader(getActivity()));
		smartAll.setRefreshFooter(new MyRefreshFooter(getActivity()));
	}

	/**
	 * Requests page one for the current account; with no account it sends nothing and leaves the
	 * list as it is. Called from onCreateView, onResume, setUserVisibleHint, after a successful
	 * delete and from the adapter's onRefresh callback.
	 */
	private void initData() {
		loginUser = AccountHelper.getAccount();
		if (loginUser != null) {
			// the list is reloaded from the first page
			page = 1;
			HashMap<String, String> params = new HashMap<>();
			params.put("token", loginUser.token);
			params.put("page", "1");
			LogUtils.d(TAG, "需要的参数：" + loginUser.token);
			HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, params, "payOrderBuyList");
		}
	}

	private void initListener() {
		smartAll.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Reset even when logged out, so a later load-more starts again from page 2.
				page = 1;
				if (loginUser != null) {
					HashMap<String, String> params = new HashMap<>();
					params.put("token", loginUser.token);
					params.put("page", "1");
					LogUtils.d(TAG, "需要的参数：" + loginUser.token);
					HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, params, "payOrderBuyList");
				} else {
					startActivity(new Intent(getActivity(), LoginVerActivity.class));
				}
			}
		});
		smartAll.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Raised before the request is sent, so the response handlers lower it on error
				// instead of raising it on success.
				page++;
				if (loginUser != null) {
					HashMap<String, String> params = new HashMap<>();
					params.put("token", loginUser.token);
					params.put("page", page + "");
					// The separate tag sends this response to the append branch rather than the
					// replace branch.
					HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, params, "payOrderBuyListLoadMore");
				} else {
					startActivity(new Intent(getActivity(), LoginVerActivity.class));
				}
			}
		});
	}

	// responses are told apart by the tag passed to HttpCom.POST
	NetWorkCallback netWorkCallback = new NetWorkCallback() {
		@Override
		public void onSuccess(String result, String type) {
			if (type.equals("payOrderBuyList")) {
				LogUtils.d(TAG, "我买到的全部记录：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.optInt("code");
					// A checkCode result of 1 counts as success; optInt gives 0 when code is
					// missing. The recAll check drops the response when the views are not bound.
					if (ResponseCodeUtils.checkCode(code) == 1 && recAll != null) {
						JSONArray data = jsonObject.optJSONArray("data");
						ArrayList<TransactionBean> transactionBeanList = new ArrayList<>();
						// Each record is copied key by key; optInt and optString give 0 or an
						// empty string for a missing key.
						for (int i = 0; i < data.length(); i++) {
							TransactionBean transactionBean = new TransactionBean();
							transactionBean.setId(data.optJSONObject(i).optInt("id"));
							transactionBean.setOrdernumberno(data.optJSONObject(i).optString("ordernumberno"));
							transactionBean.setOrdernumber(data.optJSONObject(i).optString("ordernumber"));
							transactionBean.setTrp_id(data.optJSONObject(i).optInt("trp_id"));
							transactionBean.setBuy_status(data.optJSONObject(i).optInt("buy_status"));
							transactionBean.setUser_id(data.optJSONObject(i).optInt("user_id"));
							transactionBean.setIcon(data.optJSONObject(i).optString("icon"));
							transactionBean.setNickname(data.optJSONObject(i).optString("nickname"));
							transactionBean.setGame_name(data.optJSONObject(i).optString("game_name"));
							transactionBean.setTitle(data.optJSONObject(i).optString("title"));
							transactionBean.setFinishtime(data.optJSONObject(i).optString("finishtime"));
							transactionBean.setPrice(data.optJSONObject(i).optString("price"));
							transactionBean.setPayamount(data.optJSONObject(i).optString("payamount"));
							transactionBean.setPaymoney(data.optJSONObject(i).optString("paymoney"));
							transactionBean.setCreatetime(data.optJSONObject(i).optString("createtime"));
							transactionBean.setRole_name(data.optJSONObject(i).optString("role_name"));
							transactionBean.setGame_server(data.optJSONObject(i).optString("game_server"));
							transactionBean.setSeltime(data.optJSONObject(i).optString("seltime"));
							transactionBeanList.add(transactionBean);
						}

						// An empty first page hides the refresh layout and shows the placeholder
						// image and text instead of the list.
						if (transactionBeanList.size() > 0) {
							layoutError.setVisibility(View.GONE);
							smartAll.setVisibility(View.VISIBLE);
						} else {
							layoutError.setVisibility(View.VISIBLE);
							ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
							tvError.setText("暂无交易记录");
							smartAll.setVisibility(View.GONE);
						}

						// A new adapter discards every page appended before, matching page having
						// been reset to 1 for this request.
						allTransactionRecordAdapter = new AllTransactionRecordAdapter(transactionBeanList);
						recAll.setAdapter(allTransactionRecordAdapter);
						if (smartAll != null) {
							smartAll.finishRefresh();
						}
						// Delete sends the order id with the token read fresh from AccountHelper,
						// and its result returns under the setLowerbuy tag; the adapter's
						// onRefresh reloads page one.
						allTransactionRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionRecordAdapter.OnItemDeleteClickLitener() {
							@Override
							public void onItemDeleteClick(View view, int position, int confirmOrderid) {
								HashMap<String, String> paramsDelete = new HashMap<>();
								paramsDelete.put("token", AccountHelper.getToken());
								paramsDelete.put("id", confirmOrderid + "");
								HttpCom.POST(NetRequestURL.setLowerbuy, netWorkCallback, paramsDelete, "setLowerbuy");
							}

							@Override
							public void onRefresh() {
								initData();
							}
						});
					} else if (smartAll != null) {
						smartAll.finishRefresh();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					if (smartAll != null) {
						smartAll.finishRefresh(false);
					}
				}
			} else if (type.equals("payOrderBuyListLoadMore")) {
				LogUtils.d(TAG, "我买到的全部记录加载：" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.optInt("code");
					// There is no recAll check here; each view is touched only behind its own null
					// check.
					if (ResponseCodeUtils.checkCode(code) == 1) {
						JSONArray data = jsonObject.optJSONArray("data");
						// An empty page shows the end-of-list toast but still falls through,
						// appending nothing and finishing load-more.
						if (data.length() <= 0) {
							ToastUtil.showToast("没有更多了~");
						}
						ArrayList<TransactionBean> transactionBeanList = new ArrayList<>();
						for (int i = 0; i < data.length(); i++) {
							TransactionBean transactionBean = new TransactionBean();
							transactionBean.setId(data.optJSONObject(i).optInt("id"));
							transactionBean.setOrdernumberno(data.optJSONObject(i).optString("ordernumberno"));
							transactionBean.setOrdernumber(data.optJSONObject(i).optString("ordernumber"));
							transactionBean.setTrp_id(data.optJSONObject(i).optInt("trp_id"));
							transactionBean.setBuy_status(data.optJSONObject(i).optInt("buy_status"));
							transactionBean.setUser_id(data.optJSONObject(i).optInt("user_id"));
							transactionBean.setIcon(data.optJSONObject(i).optString("icon"));
							transactionBean.setNickname(data.optJSONObject(i).optString("nickname"));
							transactionBean.setGame_name(data.optJSONObject(i).optString("game_name"));
							transactionBean.setTitle(data.optJSONObject(i).optString("title"));
							transactionBean.setFinishtime(data.optJSONObject(i).optString("finishtime"));
							transactionBean.setPrice(data.optJSONObject(i).optString("price"));
							transactionBean.setPayamount(data.optJSONObject(i).optString("payamount"));
							transactionBean.setPaymoney(data.optJSONObject(i).optString("paymoney"));
							transactionBean.setCreatetime(data.optJSONObject(i).optString("createtime"));
							transactionBean.setRole_name(data.optJSONObject(i).optString("role_name"));
							transactionBean.setGame_server(data.optJSONObject(i).optString("game_server"));
							transactionBean.setSeltime(data.optJSONObject(i).optString("seltime"));
							transactionBeanList.add(transactionBean);
						}
						// Appends to the adapter created by the last first-page response, or to a
						// new one when none exists yet.
						if (allTransactionRecordAdapter == null) {
							allTransactionRecordAdapter = new AllTransactionRecordAdapter(new ArrayList<TransactionBean>());
							if (recAll != null) {
								recAll.setAdapter(allTransactionRecordAdapter);
							}
						}
						allTransactionRecordAdapter.addData(transactionBeanList);
						if (smartAll != null) {
							smartAll.finishLoadMore();
						}
						// The delete listener is set again on each page with the same behavior as
						// in the first-page branch.
						allTransactionRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionRecordAdapter.OnItemDeleteClickLitener() {
							@Override
							public void onItemDeleteClick(View view, int position, int confirmOrderid) {
								HashMap<String, String> paramsDelete = new HashMap<>();
								paramsDelete.put("token", AccountHelper.getToken());
								paramsDelete.put("id", confirmOrderid + "");
								HttpCom.POST(NetRequestURL.setLowerbuy, netWorkCallback, paramsDelete, "setLowerbuy");
							}

							@Override
							public void onRefresh() {
								initData();
							}
						});
					} else {
						// Undoes the raise in onLoadMore so the same page is asked for next time.
						// Example: page 2 is requested, page drops back to 1, and the next
						// load-more requests 2 again.
						page--;
						if (smartAll != null) {
							smartAll.finishLoadMore();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Unparseable JSON ends the load-more marked as failed.
					if (smartAll != null) {
						smartAll.finishLoadMore(false);
					}
				}
			} else if (type.equals("setLowerbuy")) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.optInt("code");
					String msg = jsonObject.optString("msg");
					if (ResponseCodeUtils.checkCode(code) == 1) {
						ToastUtil.showToast(msg);
						initData();
					} else {
						ToastUtil.showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onFailure(String result, String type) {
			if (smartAll != null) {
				smartAll.finishRefresh();
				smartAll.finishLoadMore();
			}
			if ("payOrderBuyListLoadMore".equals(type)) page--;
		}

		@Override
		public void onCancelled(Callback.CancelledException cex, String type) {
			if (smartAll != null) {
				smartAll.finishRefresh();
				smartAll.finishLoadMore();
			}
			if ("payOrderBuyListLoadMore".equals(type)) page--;
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound view fields. Responses that arrive later check recAll or
		// smartAll before they touch a view.
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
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
