/*
 * Binds coupon rows for a game's detail screen: threshold, name, scope, closing time, price with a
 * shrunk currency sign, optional activity time, and a claim button styled by the receive flag.
 * Tapping the claim button posts a claim request when the user has a token, or opens the login
 * screen otherwise. The single shared netWorkCallback reads the reply, shows its message, and on
 * success calls detailsCouponReceiveCallBack so the host can react. Tapping the row opens
 * DetailsCouponDetailsActivity with the coupon and its receive flag.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.gamedetails.DetailsCouponDetailsActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.bean.DetailsCouponReceiveBean;
import com.xt3011.gameapp.callback.DetailsCouponReceiveCallBack;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class DetailsCouponAdapter extends BaseQuickAdapter<DetailsCouponReceiveBean, BaseViewHolder> {
    private String TAG = "DetailsCouponAdapter";


    /**
     * Host hook called only after the server reports a successful claim.
     */
    DetailsCouponReceiveCallBack detailsCouponReceiveCallBack;

    public DetailsCouponAdapter(int layoutResId, DetailsCouponReceiveCallBack detailsCouponReceiveCallBack) {
        super(layoutResId);
        this.detailsCouponReceiveCallBack = detailsCouponReceiveCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsCouponReceiveBean item) {
        // Builds the threshold label around the threshold value, and the next lines build the
        // scope and validity labels from their fields.
        helper.setText(R.id.tv_threshold, "满" + item.getThreshold() + "可用");
        helper.setText(R.id.tv_coupon, item.getName());
        helper.setText(R.id.tv_range, "适用范围:" + item.getRange());
        helper.setText(R.id.tv_validity, item.getClosetime() + "");
        // Span covers index 0 to 1, i.e. only the leading "¥": for amount 20 the text is "¥20",
        // with "¥" at 60% size and "20" at full size.
        Spannable spanText = new SpannableString("¥"+item.getAmount());
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);//字体比例
        spanText.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spanText);
        TextView tvReceive = helper.getView(R.id.tv_receive);
        // 0 means not yet claimed and 1 means claimed; other values match neither case, so this
        // bind does not set the button's style or text.
        int receive = item.getReceive();
        switch (receive) {
            case 0:
                tvReceive.setBackgroundResource(R.drawable.bg_details_coupon_receive_true);
                tvReceive.setText("立即领取");
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.bg_white));
                // Padding is in pixels and differs per state because the two labels have different
                // lengths.
                tvReceive.setPadding(3, 2, 3, 2);
                break;
            case 1:
                tvReceive.setBackgroundResource(R.drawable.bg_details_coupon_receive_false);
                tvReceive.setText("已领取");
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_tv_setpass));
                tvReceive.setPadding(15, 2, 15, 2);
                break;
        }

        TextView tvActivityTime = helper.getView(R.id.tv_activity_time);
        View activityTimeLine = helper.getView(R.id.tv_activity_time_line);
        // The text is set before the emptiness check; an empty time_limit hides both the label and
        // its divider line.
        tvActivityTime.setText("活动时间:" + item.getTime_limit());
        if (item.getTime_limit().isEmpty()) {
            tvActivityTime.setVisibility(View.GONE);
            activityTimeLine.setVisibility(View.GONE);
        } else {
            tvActivityTime.setVisibility(View.VISIBLE);
            activityTimeLine.setVisibility(View.VISIBLE);
        }
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses receive as captured at bind time, so the row must be rebound after a claim
                // for the button to change behaviour.
                switch (receive) {
                    case 0:
                        // Without a token the user is sent to login; otherwise the token and
                        // coupon id are posted, and "getCoupon" is echoed back as the callback's
                        // type.
                        if (AccountHelper.isAuthToken()) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("token", AccountHelper.getToken());
                            map.put("coupon_id", item.getId() + "");
                            HttpCom.POST(NetRequestURL.getCoupon, netWorkCallback, map, "getCoupon");
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginVerActivity.class));
                        }
                        break;
                    case 1:
                        ToastUtil.showToast("已经领取了~");
                        break;

                }
            }
        });

        // The whole row opens the coupon details, passing the receive flag under the extra key
        // "receice" as written.
        LinearLayout ll_rootView = helper.getView(R.id.ll_root_view);
        ll_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailsCouponDetailsActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("receice", receive);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shared by every row's claim request; replies are told apart only by the type tag.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            if (type.equals("getCoupon")) {
                LogUtils.d(TAG, "领取优惠券：" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                    // ResponseCodeUtils.checkCode maps the server code to a category; only 1
                    // counts as success here.
                    int type_code = ResponseCodeUtils.checkCode(code);
                    if (type_code == 1) { // 成功了
                        ToastUtil.showToast(msg);
                        // The server message is toasted on both paths, but only success notifies
                        // the host.
                        detailsCouponReceiveCallBack.success();
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Network failures and cancellations do nothing, so no message is shown for them.
        @Override
        public void onFailure(String content, String type) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String type) {

        }
    };


}
