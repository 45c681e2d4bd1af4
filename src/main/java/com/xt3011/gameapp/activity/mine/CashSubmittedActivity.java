/*
 * Confirmation screen shown after a withdrawal is submitted. It registers itself with
 * ActivityControl in initView. Both the back arrow and the back text call ActivityControl's
 * closeAll instead of finish.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.uitls.ActivityControl;

/**
 * 已提交
 */

public class CashSubmittedActivity extends BaseActivity {

  @BindView(R.id.tv_table_title)
  TextView tvTableTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_table_right)
  ImageView ivTableRight;
  @BindView(R.id.tv_back)
  TextView tvBack;

  @Override
  public void initView() {
    tvTableTitle.setText("提现");
    ActivityControl.getInstance().add(this);
  }

  @Override
  public void initListener() {
    // One listener serves both views and chooses its action by the clicked view's id.
    View.OnClickListener mOnPowerScrollListener = view -> {

      switch (view.getId()) {
        case R.id.iv_back:
        case R.id.tv_back:
          ActivityControl.getInstance().closeAll();
          break;
        default:
          break;
      }
    };
    ivBack.setOnClickListener(mOnPowerScrollListener);
    tvBack.setOnClickListener(mOnPowerScrollListener);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_cash_submitted;
  }

}
