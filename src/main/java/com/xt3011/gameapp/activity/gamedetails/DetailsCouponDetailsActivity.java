/*
 * Shows the details of one coupon passed in the launching intent and lets the user claim it.
 * initData fills the views from the DetailsCouponReceiveBean extra "item" and styles the status
 * button from the int extra "receice": 0 for not claimed, 1 for claimed. Tapping the status button
 * while receice is 0 either opens the login screen or posts the coupon id to getCoupon. On a
 * successful reply, netWorkCallback restyles the button and sets receice to 1, so later taps only
 * show a toast.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.mine.CardRollActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DetailsCouponReceiveBean;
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

public class DetailsCouponDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_startfee)
    TextView tvStartfee;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_states_checks)
    TextView tvStatesChecks;
    @BindView(R.id.tv_mycrads)
    TextView tvMycrads;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_applicable)
    TextView tvApplicable;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_activity_time)
    public TextView activityTime;
    @BindView(R.id.tv_activity_time_line)
    public View activityTimeLine;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_collection_time)
    TextView tvCollectionTime;

    private DetailsCouponReceiveBean item;
    /**
     * Claim state: 0 means not claimed and 1 means claimed. It defaults to 0 when the extra is
     * missing and switches to 1 after a successful claim.
     */
    private int receice;

    private String TAG = "CouponDetailsActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_coupon_details;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("优惠券详情");
    }

    @Override
    public void initData() {
        // Any exception while reading the extras or filling the views is only logged, and the
        // views not yet reached keep their layout defaults.
        try {
            item = (DetailsCouponReceiveBean) this.getIntent().getSerializableExtra("item");
            receice = this.getIntent().getIntExtra("receice", 0);

            // Amount and threshold get fixed text around them; an amount of 10 and a threshold of
            // 100 read "￥10" and "满100可用".
            tvAmount.setText("￥" + item.getAmount());
            tvStartfee.setText("满" + item.getThreshold() + "可用");
            tvName.setText(item.getName());
            tvRange.setText("适用范围:" + item.getRange());
            endtime.setText(item.getClosetime() + "");
            tvEndtime.setText(item.getClosetime() + "");
            // An empty time limit hides both the activity-time text and its line. The text is set
            // either way.
            if(!item.getTime_limit().isEmpty()){
                activityTimeLine.setVisibility(View.VISIBLE);
                activityTime.setVisibility(View.VISIBLE);
            }else {
                activityTimeLine.setVisibility(View.GONE);
                activityTime.setVisibility(View.GONE);
            }
            activityTime.setText("活动时间:"+item.getTime_limit());
            // The collection-time row appears only when the bean carries a non-empty creation
            // time.
            if(!"".equals(item.getCoupon_createtime())){
                rlTime.setVisibility(View.VISIBLE);
                tvCollectionTime.setText(item.getCoupon_createtime());
            }else {
                rlTime.setVisibility(View.GONE);
            }
            tvCondition.setText(item.getCondition());
            tvApplicable.setText(item.getRange());
            tvInstructions.setText(item.getReasons());

            // Values other than 0 and 1 match no case and leave the status button as the layout
            // defines it.
            switch (receice) {
                case 0:
                    tvStatus.setBackgroundResource(R.drawable.bg_details_coupon_receive_true);
                    tvStatus.setText("立即领取");
                    tvStatus.setTextColor(getResources().getColor(R.color.bg_white));
                    tvStatus.setPadding(3, 2, 3, 2);
                    tvStatesChecks.setVisibility(View.GONE);
                    break;
                case 1:
                    tvStatus.setBackgroundResource(R.drawable.bg_details_coupon_receive_false);
                    tvStatus.setText("已领取");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_tv_setpass));
                    tvStatus.setPadding(15, 2, 15, 2);
                    tvStatesChecks.setVisibility(View.VISIBLE);
                    break;
            }

        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }

    }

    @Override
    public void initListener() {
        // One listener serves the back arrow, the status button and the my-cards link, and
        // branches on the clicked view's id.
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_status:
                    switch (receice) {
                        case 0:
                            // A claim needs an authenticated token. Without one, the login screen
                            // opens and no request is sent.
                            if (AccountHelper.isAuthToken()) {

                                HashMap map = new HashMap();
                                map.put("token", AccountHelper.getToken());
                                map.put("coupon_id", item.getId() + "");
                                HttpCom.POST(NetRequestURL.getCoupon, netWorkCallback, map, "getCoupon");

                            } else {
                                startActivity(new Intent(DetailsCouponDetailsActivity.this, LoginVerActivity.class));
                            }

                            break;
                        case 1:
                            ToastUtil.showToast("已领取~");
                            break;
                    }
                    break;
                case R.id.tv_mycrads:
                    startActivity(new Intent(DetailsCouponDetailsActivity.this, CardRollActivity.class));
                    break;
            }
        };

        tvMycrads.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
        tvStatus.setOnClickListener(onClickListener);
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getCoupon")) {
                LogUtils.d(TAG, "领取优惠券：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg");
                    int code = object.optInt("code");
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        // Setting receice to 1 makes a second tap show the claimed toast instead
                        // of sending another claim. The styling repeats case 1 of initData.
                        receice = 1;
                        tvStatus.setBackgroundResource(R.drawable.bg_details_coupon_receive_false);
                        tvStatus.setText("已领取");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_tv_setpass));
                        tvStatus.setPadding(15, 2, 15, 2);
                        tvStatesChecks.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(msg);
                    } else {
                        // The server's msg is shown whether or not the claim succeeded.
                        ToastUtil.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failures and cancellations leave the button and receice unchanged, so the user can tap
        // again.
        @Override
        public void onFailure(String error, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

}
