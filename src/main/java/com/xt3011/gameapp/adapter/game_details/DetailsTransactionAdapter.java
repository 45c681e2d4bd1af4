/*
 * Binds each transaction listing into item_details_transaction_layout with title, price, pay
 * amount, icon, server and summary, and opens TransactionDetailsActivity on tap. Both amounts are
 * prefixed with "¥ " and drawn in fonts read from the app's assets on every bind.
 */
package com.xt3011.gameapp.adapter.game_details;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionDetailsActivity;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class DetailsTransactionAdapter
        extends BaseQuickAdapter<HotTransactionBean, BaseViewHolder>{

    public DetailsTransactionAdapter(List<HotTransactionBean> data) {
        super(R.layout.item_details_transaction_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HotTransactionBean item) {
                  helper.setText(R.id.name,item.getTitle());
                  TextView tv_price = helper.getView(R.id.tv_price);
                  // createFromAsset looks the file up by exact name in assets and throws if it is
                  // not there.
                  Typeface fontNumbers = Typeface.createFromAsset(mContext.getAssets(),
                            "DINPro-Bold.otf");

                  tv_price.setTypeface(fontNumbers);
                  helper.setText(R.id.tv_price,"¥ "+item.getPrice());

                  // 到手价格
                  TextView tv_payamount = helper.getView(R.id.tv_payamount);
                  tv_payamount.setText("¥ "+item.getPayamount());
                  Typeface payamount_font = Typeface.createFromAsset(mContext.getAssets(),
                            "DIN-Medium.otf");
                  tv_payamount.setTypeface(payamount_font);

                  ImageView iv_icon = helper.getView(R.id.iv_icon);


                  // String concatenation turns the icon value into text, so a null icon becomes
                  // "null"; 20 is passed as the corner argument.
                  Utils.loadImageOrGifRoundedCorners(item.getIcon()+"",iv_icon,20);

                  helper.setText(R.id.tv_service,"区服： "+item.getGame_server());
                  // The summary line reuses getTitle after its prefix.
                  helper.setText(R.id.tv_features,"简述： "+item.getTitle());
                  LinearLayout item_details = helper.getView(R.id.item);

                  // 跳转到详情
                  item_details.setOnClickListener(new DoubleClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                      Bundle bundle = new Bundle();
                                      // The numeric id travels as a string under order_id, next to
                                      // ordernumber in the same bundle.
                                      bundle.putString("order_id",String.valueOf(item.getId()));
                                      bundle.putString("ordernumber",item.getOrdernumber());
                                      Intent intent = new Intent(mContext,
                                                TransactionDetailsActivity.class);
                                      // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
                                      // mContext is not an Activity.
                                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                      intent.putExtras(bundle);
                                      mContext.startActivity(intent);
                            }
                            @Override
                            protected void onFastClick(View v) {
                                      ToastUtil.showToast("请勿重复点击哦~");
                            }
                  });
    }
}
