/*
 * Shows one recharge or spending order. The order number comes from the intent extra
 * "ordernumber", and initData posts it with the account token only when
 * AccountHelper.isAuthToken() holds. The reply reaches netWorkCallback under the tag
 * "getSpendOrderDetail", which parses data.orderInfo into a RechargeDetailsBean.OrderInfoBean,
 * fills the text views from it and hands the payment log list to a RechargePayModeAdapter. The
 * vertical layout manager set in initView lays out that adapter's rows, and the copy button passes
 * the displayed order number to TextHelper.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mainfragment_transation.RechargePayModeAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mainfragment_transation.RechargeDetailsBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易明细
 */
public class TranSationDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_commodityName)
    TextView tvCommodityName;
    @BindView(R.id.tv_gameName)
    TextView tvGameName;
    @BindView(R.id.tv_rechargeAccount)
    TextView tvRechargeAccount;
    @BindView(R.id.tv_rechargeLittle)
    TextView tvRechargeLittle;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_rechargeTime)
    TextView tvRechargeTime;
    @BindView(R.id.tv_totalPay)
    TextView tvTotalPay;
    @BindView(R.id.rec_paymode)
    RecyclerView recPaymode;
    /**
     * Log tag for the raw response.
     */
    String TAG = "TranSationDetailsActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_tran_sation_details;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("充值详情");

        // Vertical and not reversed, so payment logs appear top to bottom in server order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recPaymode.setLayoutManager(manager);

    }

    @Override
    public void initData() {
        // May be null when the extra is missing; it is then put into the request map as is.
        String ordernumber = getIntent().getStringExtra("ordernumber");//消费记录或者充值记录订单编号

        // Without a valid token no request is made, and every field keeps its layout text.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("ordernumber", ordernumber);
            HttpCom.POST(NetRequestURL.getSpendOrderDetail, netWorkCallback, map, "getSpendOrderDetail");
        }


    }

    @Override
    public void initListener() {
        // Shared listener for back and copy; any other id falls through with no action.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_copy:
                    // Passes the order number currently shown, so before the reply arrives it
                    // passes whatever text the layout holds; the callback shows the success toast.
                    TextHelper.plainText(tvOrderNum.getText().toString(),
                            () -> ToastUtil.showToast("复制成功~"));
                    break;
            }
        };
        ivBack.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);
    }

    /**
     * Separate callback object passed to HttpCom; only its onSuccess acts, and only for the
     * "getSpendOrderDetail" tag.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getSpendOrderDetail")) {
                LogUtils.d(TAG, result);
                JSONObject json = null;
                try {
                    json = new JSONObject(result);


                    int code = json.optInt("code");

                    // ResponseCodeUtils.checkCode maps the server code to a status, and only
                    // status 1 fills the screen; any other status leaves the views untouched.
                    int status = ResponseCodeUtils.checkCode(code);

                    if (status == 1) {

                        JSONObject json1 = json.optJSONObject("data");
                        JSONObject json2 = json1.optJSONObject("orderInfo");

                        // Fields are copied one by one with optString and optInt, so a missing key
                        // gives an empty string or 0 instead of an exception.
                        RechargeDetailsBean.OrderInfoBean orderinfo = new RechargeDetailsBean.OrderInfoBean();
                        orderinfo.setOrdernumber(json2.optString("ordernumber"));
                        orderinfo.setGame_name(json2.optString("game_name"));
                        orderinfo.setOrderamount(json2.optString("orderamount"));
                        orderinfo.setStatus(json2.optInt("status"));
                        orderinfo.setCreatetime(json2.optString("createtime"));
                        orderinfo.setPayamount(json2.optString("payamount"));
                        orderinfo.setNickname(json2.optString("nickname"));
                        orderinfo.setUsername(json2.optString("username"));

                        JSONArray order_goods = json2.optJSONArray("order_goods");
                        List<RechargeDetailsBean.OrderInfoBean.OrderGoodsBean> beanList = null;
                        // Goods are collected only when the array is non-empty, and only the first
                        // item's name is shown as the commodity name; with no goods that view
                        // keeps its text.
                        if (order_goods != null && order_goods.length() > 0) {
                            beanList = new ArrayList<>();
                            // Each element becomes an OrderGoodsBean holding name and details, in
                            // array order.
                            for (int i = 0; i < order_goods.length(); i++) {
                                RechargeDetailsBean.OrderInfoBean.OrderGoodsBean orderGoodsBean =
                                        new RechargeDetailsBean.OrderInfoBean.OrderGoodsBean();
                                orderGoodsBean.setName(order_goods.optJSONObject(i).optString("name"));
                                orderGoodsBean.setDetails(order_goods.optJSONObject(i).optString("details"));

                                beanList.add(orderGoodsBean);
                            }
                            orderinfo.setOrder_goods(beanList);
                            tvCommodityName.setText(orderinfo.getOrder_goods().get(0).getName());
                        }

                        List<RechargeDetailsBean.OrderInfoBean.OrderPayLogsBean> orderPayLogsBeanList = null;

                        JSONArray order_pay_logs = json2.optJSONArray("order_pay_logs");
                        // The adapter is created only for a non-empty pay log list; otherwise the
                        // list has no adapter and shows nothing.
                        if (order_pay_logs != null && order_pay_logs.length() > 0) {
                            orderPayLogsBeanList = new ArrayList<>();
                            // Each pay log keeps its pay code name, amount, pay number, status and
                            // creation time, and the whole list is passed to the adapter.
                            for (int i = 0; i < order_pay_logs.length(); i++) {
                                RechargeDetailsBean.OrderInfoBean.OrderPayLogsBean payLogsBean = new RechargeDetailsBean.OrderInfoBean.OrderPayLogsBean();
                                payLogsBean.setPaycodename(order_pay_logs.optJSONObject(i).optString("paycodename"));
                                payLogsBean.setAmount(order_pay_logs.optJSONObject(i).optString("amount"));
                                payLogsBean.setPaynumber(order_pay_logs.optJSONObject(i).optString("paynumber"));
                                payLogsBean.setStatus(order_pay_logs.optJSONObject(i).optInt("status"));
                                payLogsBean.setCreatetime(order_pay_logs.optJSONObject(i).optString("createtime"));

                                orderPayLogsBeanList.add(payLogsBean);

                            }
                            orderinfo.setOrder_pay_logs(orderPayLogsBeanList);

                            RechargePayModeAdapter adapter = new RechargePayModeAdapter(orderPayLogsBeanList);
                            recPaymode.setAdapter(adapter);
                        }

                        // The total shown is orderamount, and the nickname goes into the
                        // rechargeLittle view.
                        tvGameName.setText(orderinfo.getGame_name());
                        tvRechargeAccount.setText(orderinfo.getUsername());
                        tvRechargeLittle.setText(orderinfo.getNickname());
                        tvOrderNum.setText(orderinfo.getOrdernumber());
                        tvRechargeTime.setText(orderinfo.getCreatetime());
                        tvTotalPay.setText(orderinfo.getOrderamount());

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the screen stays as it was.
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex, String extra) {

        }

        @Override
        public void onFailure(String result, String extra) {

        }

    };
}
