/*
 * Shows one transaction notice, which the launching Intent passes as a NoticeMessageBean under the
 * "item" extra. initData fills in the time, the message body and a title chosen by the notice
 * type. initView sets the fixed header, and the back arrow closes the screen.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.NoticeMessageBean;
import com.xt3011.gameapp.uitls.TimeUtil;

import java.text.ParseException;

public class TransactionNoficeDetailsActivity extends BaseActivity {

  @BindView(R.id.tv_table_title)
  TextView tvTableTitle;
  @BindView(R.id.iv_table_right)
  ImageView ivTableRight;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_content)
  TextView tvContent;

  @Override
  public void initView() {
    tvTableTitle.setText("交易通知");
  }

  @Override
  public void initListener() {
    findViewById(R.id.iv_back).setOnClickListener(v -> finish());
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    NoticeMessageBean daBean = (NoticeMessageBean) intent.getSerializableExtra("item");
    try {
      // The creation time is turned into a string, then into a timestamp by dateToStamp2, then
      // into display text by getTimeRange. A ParseException only leaves the time view unset, and
      // the content and title are still filled.
      String timeStamp = TimeUtil.dateToStamp2(daBean.getCreatetime() + "");
      String time = TimeUtil.getTimeRange(timeStamp);
      tvTime.setText(time);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    int type = daBean.getType();
    String message = daBean.getMessage();
    tvContent.setText(message);
    //type: 1:卖出成功,2:买入成功,3:审核成功，4:审核失败
    switch (type) {
      case 1:
        tvTitle.setText("卖出成功");
        break;
      case 2:
        tvTitle.setText("买入成功");
        break;
      case 3:
        tvTitle.setText("审核成功");
        break;
      case 4:
        tvTitle.setText("审核失败");
        break;
      // A type outside 1 to 4 leaves tvTitle unchanged.
      default:
        break;
    }
  }

  @Override
  public int getLayout() {
    return R.layout.activity_transaction_nofice_details;
  }
}
