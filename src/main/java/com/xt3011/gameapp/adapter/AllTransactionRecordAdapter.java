/*
 * Binds each buyer-side order (TransactionBean) to a list row showing the order number, title,
 * game name and price. buy_status 1 to 4 picks the status label, its colour and an optional time
 * line; the two action buttons appear only for status 1. A row tap opens a buyer details screen
 * chosen by buy_status. The pay button does not go straight to payment: startOrderPayment first
 * asks the server for the order's current buy_status and opens TransactionPayAgainActivity only if
 * it is still 1. Otherwise it shows the new state in a toast and asks the listener to refresh.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionBuyerDetailsActivity;
import com.xt3011.gameapp.activity.transaction.TransactionBuyerDetailsCompletedActivity;
import com.xt3011.gameapp.activity.transaction.TransactionBuyerDetailsNoActivity;
import com.xt3011.gameapp.activity.transaction.TransactionPayAgainActivity;
import com.xt3011.gameapp.bean.TransactionBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AllTransactionRecordAdapter extends BaseQuickAdapter<TransactionBean, BaseViewHolder> {
    /**
     * Plays two roles: it is the tv_lowerShelf button's callback with the order id, and it
     * supplies onRefresh after a payment re-check finds the order has changed. It must be set
     * before tv_lowerShelf is tapped.
     */
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int poisition, int id);
        /**
         * Called when the server reports a buy_status other than 1 during a pay attempt, so the
         * list can reload.
         */
        void onRefresh();
    }

    public AllTransactionRecordAdapter(List<TransactionBean> data) {
        super(R.layout.item_alltransactionrecord_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TransactionBean item) {
        helper.setText(R.id.tv_ordernumberno, "订单编号：" + item.getOrdernumberno())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_game_name, item.getGame_name());
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());

        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "DIN-Medium.otf");
        tv_price.setTypeface(typeFace);

        // Copied into a final local so the row listener branches on the status the row was bound
        // with.
        final int buy_status = item.getBuy_status();
        final TextView tv_finishtime = (TextView) helper.getView(R.id.tv_finishtime);
        TextView lowerShelf = (TextView) helper.getView(R.id.tv_lowerShelf);
        TextView updata = (TextView) helper.getView(R.id.tv_updata);
        // Each case sets the visibility of all three views because rows are recycled; a status
        // outside 1 to 4 leaves them as the previous item had them.
        switch (buy_status) {
            case 1:
                helper.setText(R.id.tv_states, "待支付")
                        .setTextColor(R.id.tv_states, Color.parseColor("#f67940"));
                tv_finishtime.setVisibility(View.GONE);
                lowerShelf.setVisibility(View.VISIBLE);
                updata.setVisibility(View.VISIBLE);
                break;
            case 2:
                helper.setText(R.id.tv_states, "已完成")
                        .setTextColor(R.id.tv_states, Color.parseColor("#00a442"));
                tv_finishtime.setVisibility(View.VISIBLE);
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                helper.setText(R.id.tv_finishtime, "完成时间："  + item.getFinishtime());
                break;
            case 3:
                helper.setText(R.id.tv_states, "已取消")
                        .setTextColor(R.id.tv_states, Color.parseColor("#8a8a8a"));
                tv_finishtime.setVisibility(View.VISIBLE);
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                // A seltime of "0" is shown as a payment-timeout closure; any other value is
                // printed as the close time.
                String seltime = item.getSeltime();
                if (seltime.equals("0")){
                    tv_finishtime.setText("支付超时 订单关闭");
                }else {
                    tv_finishtime.setText("关闭时间：" + seltime);
                }

                break;
            case 4:
                helper.setText(R.id.tv_states, "已退款")
                        .setTextColor(R.id.tv_states, Color.parseColor("#00a442"));
                tv_finishtime.setVisibility(View.VISIBLE);
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                helper.setText(R.id.tv_finishtime, "完成时间："  + item.getFinishtime());
                break;
        }
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.getIcon() + "", iv_icon, 20);

        LinearLayout item_layout = (LinearLayout) helper.getView(R.id.item);
        // A plain OnClickListener, so fast repeated row taps are not filtered here. The outer
        // switch matches only R.id.item, the view it is attached to. buy_status 4 has no case here
        // and opens no screen.
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item:
                        switch (buy_status) {
                            case 1:
                                mContext.startActivity(new Intent(mContext, TransactionBuyerDetailsActivity.class).putExtra("item",item));
                                break;
                            case 2:
                                mContext.startActivity(new Intent(mContext, TransactionBuyerDetailsCompletedActivity.class).putExtra("item",item));
                                break;
                            case 3:
                                mContext.startActivity(new Intent(mContext, TransactionBuyerDetailsNoActivity.class).putExtra("item",item));
                                break;
                        }

                        break;
                }
            }
        });
        // Shared by both buttons and branches on the view id; clicks passed to onFastClick only
        // show a toast.
        DoubleClickListener clickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_updata:
                        startOrderPayment(item);
                        break;
                    case R.id.tv_lowerShelf:
                        // Passes the holder position at click time and the order id.
                        mOnItemDeleteClickLitener.onItemDeleteClick(v, helper.getPosition(), item.getId());
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        lowerShelf.setOnClickListener(clickListener);
        updata.setOnClickListener(clickListener);
    }
    /**
     * Re-checks the order on the server before paying. It posts the login token and order number
     * to getBuyInfo. On code 1 it reads data.buy_status: 2, 3 or 4 show paid, closed or refunded
     * toasts, and any non-1 code shows the server's msg.
     */
    private void startOrderPayment(TransactionBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("ordernumberno", item.getOrdernumberno());
        HttpCom.POST(NetRequestURL.getBuyInfo, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String type) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 1) {
                        int buy_status = object.optJSONObject("data").optInt("buy_status");
                        if (buy_status == 1) {
                            mContext.startActivity(new Intent(mContext, TransactionPayAgainActivity.class).putExtra("ordernumberno",item.getOrdernumberno()).putExtra("item",item));
                            // Returns early, so the refresh below is skipped only for status 1;
                            // any other buy_status, including unlisted ones, reaches it.
                            return;
                        } else if (buy_status == 2) {
                            ToastUtil.showToast("订单已支付");
                        } else if (buy_status == 3) {
                            ToastUtil.showToast("订单已关闭");
                        } else if (buy_status == 4) {
                            ToastUtil.showToast("订单已退款");
                        }
                        // The null check lets the refresh step be skipped when no listener has
                        // been set.
                        if (mOnItemDeleteClickLitener != null) {
                            mOnItemDeleteClickLitener.onRefresh();
                        }
                    } else {
                        ToastUtil.showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Network failure and cancellation both show the same order-error toast and
                // trigger no refresh.
                ToastUtil.showToast("订单有误");
            }

            @Override
            public void onCancelled(Callback.CancelledException e, String s) {
                ToastUtil.showToast("订单有误");
            }
        }, map, "");
    }


}
