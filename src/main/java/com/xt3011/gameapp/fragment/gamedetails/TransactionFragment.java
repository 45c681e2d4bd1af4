/*
 * Shows the trading records of one game and offers an entry point for selling. The host calls
 * setDetailsDat, which posts the game's id to the transaction endpoint. The callback turns
 * data.list into HotTransactionBean items and shows them in a new DetailsTransactionAdapter. When
 * the list is empty or the code is not 1, it shows the error layout with a no-transaction icon and
 * text instead. The sell row opens the selling screen for a user with a token, and the login
 * screen otherwise. Responses arriving after onDestroyView are dropped by the null check on
 * hotRecycler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.transaction.TransactionWantSellActivity;
import com.xt3011.gameapp.adapter.game_details.DetailsTransactionAdapter;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TransactionFragment extends Fragment {
    private String TAG = "TransactionFragment";
    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    Unbinder unbinder;

    private DetailsTransactionAdapter detailsTransactionAdapter;
    private GameDetailsBean detailsDat;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.gamedetails_presenter_src)
    NestedScrollView gamedetails_presenter_src;
    @BindView(R.id.ll_selling_number)
    LinearLayout llSellingNumber;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gamedetails_presenter, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        LinearLayoutManager layoutManagertwo = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        hotRecycler.setLayoutManager(layoutManagertwo);

    }

    private void initListener() {
        // Login is checked at click time, so a user who logs in while the page is open goes
        // straight to selling on the next tap.
        llSellingNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 交易   我要出售
                if(AccountHelper.isAuthToken()) {
                    startActivity(new Intent(getActivity(), TransactionWantSellActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    private void initData() {


    }

    /**
     * Handles only the getTransactionBannerDetil tag; failures and cancellations do nothing,
     * leaving whatever the views last showed.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            LogUtils.d(TAG, "交易游戏详情中的数据：" + result);
            // A null hotRecycler means the views were unbound in onDestroyView, so the response is
            // dropped instead of written into cleared fields.
            if (tag.equals("getTransactionBannerDetil") && hotRecycler != null) {
                try {
                    JSONObject mData = new JSONObject(result);
                    int code = mData.optInt("code");
                    if (code == 1) {
                        JSONObject data = mData.optJSONObject("data");
                        // A missing data object or list yields an empty list, which falls through
                        // to the no-records state below.
                        JSONArray list = data != null ? data.optJSONArray("list") : null;
                        ArrayList<HotTransactionBean> mHotTransactionBeans = new ArrayList<>();
                        // The null check in the loop condition lets a missing list run zero times
                        // instead of throwing.
                        for (int i = 0; list != null && i < list.length(); i++) {
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(list.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(list.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(list.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(list.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setId(list.optJSONObject(i).optInt("id"));
                            hotTransactionBean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            hotTransactionBean.setFeatures(list.optJSONObject(i).optString("features"));
                            hotTransactionBean.setTitle(list.optJSONObject(i).optString("title"));
                            mHotTransactionBeans.add(hotTransactionBean);
                        }
                        // Non-empty results hide the error layout and show the list; an empty
                        // result shows the no-transaction icon and message.
                        if(mHotTransactionBeans.size()>0){
                            layoutError.setVisibility(View.GONE);
                            hotRecycler.setVisibility(View.VISIBLE);
                        }else{
                            layoutError.setVisibility(View.VISIBLE);
                            hotRecycler.setVisibility(View.GONE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                        }
                        // The adapter is replaced even for an empty list, so rows from an earlier
                        // response are cleared.
                        detailsTransactionAdapter = new DetailsTransactionAdapter(mHotTransactionBeans);
                        hotRecycler.setAdapter(detailsTransactionAdapter);

                    } else {
                        // Any code other than 1 shows the same empty state as an empty list,
                        // without showing the server's message.
                        layoutError.setVisibility(View.VISIBLE);
                        hotRecycler.setVisibility(View.GONE);
                        ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                        tvError.setText("暂无交易记录");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex,
                                String tag) {

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callback's hotRecycler check depends on.
        unbinder.unbind();
    }
    /**
     * 设置交易区的数据
     */
    public void setDetailsDat(GameDetailsBean detailsDat) {
        this.detailsDat = detailsDat;
        // The game id is sent as a string; the request tag must match the string the callback
        // compares against, or the response is ignored.
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", "" + detailsDat.getId());
        HttpCom.POST(NetRequestURL.getTransactionBannerDetil, netWorkCallback, map, "getTransactionBannerDetil");
    }
}
