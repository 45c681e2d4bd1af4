/*
 * Shows one coupon's details from a CouNotUsedBean passed as the "item" extra, plus a "receice"
 * flag giving its claim state. initData fills in the text views and then styles the status badge
 * according to the flag. Any exception in that work is caught and logged. The back arrow and the
 * my-cards text both close the screen.
 */
package com.xt3011.gameapp.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mine.cardroll.CouNotUsedBean;
import com.xt3011.gameapp.uitls.LogUtils;

/**
 * 优惠券详情
 */
public class CouponDetailsActivity extends BaseActivity {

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
  @BindView(R.id.tv_range)
  TextView tvRange;
  @BindView(R.id.endtime)
  TextView endtime;
  @BindView(R.id.tv_collection_time)
  TextView tvCollectionTime;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_table_title)
  TextView tvTableTitle;
  private CouNotUsedBean item;
  /**
   * 0 shows the claim badge and 1 the claimed badge. getIntExtra gives 0 when the extra is absent.
   */
  private int receice;
  private String TAG = "CouponDetailsActivity";




  @Override
  public void initView() {
    tvTableTitle.setText("优惠券详情");
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void initData() {

    try {
      Intent intent =getIntent();
      item=(CouNotUsedBean) intent.getSerializableExtra("item");
      receice =intent.getIntExtra("receice", 0);
      // Fixed text wraps the values; for example, an amount of 10 shows as "￥10" and a start fee
      // of 100 as "满100可用".
      tvAmount.setText("￥"+item.getAmount());
      tvStartfee.setText("满"+item.getStartfee()+"可用");
      tvName.setText(item.getName());
      tvRange.setText("适用范围："+item.getRange());
      // The same expiry text goes to two separate views.
      tvEndtime.setText("有效期至"+item.getEndtime());
      endtime.setText("有效期至"+item.getEndtime());
      tvCondition.setText(item.getCondition());
      tvApplicable.setText(item.getRange());
      tvInstructions.setText(item.getReasons());

      tvCollectionTime.setText(item.getCreatetime());
      // Case 0 gives the badge white text, 3 px side padding and hides tvStatesChecks. Case 1
      // gives it 15 px side padding and shows tvStatesChecks. Any other value leaves the badge and
      // tvStatesChecks unchanged.
      switch (receice){
        case 0:
          tvStatus.setBackgroundResource(R.drawable.bg_details_coupon_receive_true);
          tvStatus.setText("立即领取");
          tvStatus.setTextColor(getResources().getColor(R.color.bg_white));
          tvStatus.setPadding(3,2,3,2);
          tvStatesChecks.setVisibility(View.GONE);
          break;
        case 1: tvStatus.setBackgroundResource(R.drawable.bg_details_coupon_receive_false);
          tvStatus.setText("已领取");
          tvStatus.setTextColor(getResources().getColor(R.color.color_tv_setpass));
          tvStatus.setPadding(15,2,15,2);
          tvStatesChecks.setVisibility(View.VISIBLE);
          break;
      }
      }catch (Exception e){
      LogUtils.d(TAG, e.toString());
    }
  }

  @Override
  public void initListener() {
    View.OnClickListener mOnCouponDetailsonClickListener = view -> {

      switch (view.getId()) {
        case R.id.iv_back:
        case R.id.tv_mycrads:
          finish();
          break;
        default:
          break;
      }
    };
    tvMycrads.setOnClickListener(mOnCouponDetailsonClickListener);
    ivBack.setOnClickListener(mOnCouponDetailsonClickListener);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_coupon_details;
  }

}
