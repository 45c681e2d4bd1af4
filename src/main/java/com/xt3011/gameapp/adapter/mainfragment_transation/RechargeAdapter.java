/*
 * Binds order rows of a transaction list and opens the order details screen with the order number,
 * from either the go button or the whole row.
 */
package com.xt3011.gameapp.adapter.mainfragment_transation;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.TranSationDetailsActivity;
import com.xt3011.gameapp.bean.mainfragment_transation.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

    public RechargeAdapter(List<RechargeBean> data) {
        super(R.layout.item_mainfragment_transation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // Both click targets send the same extra, the order number converted to a string, so the
        // details screen receives identical input either way.
        helper.getView(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TranSationDetailsActivity.class).putExtra("ordernumber", "" + item.getOrdernumber()));
            }
        });
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TranSationDetailsActivity.class).putExtra("ordernumber", "" + item.getOrdernumber()));
            }
        });
        if (item!=null) {
            helper.setText(R.id.tv_gameName, item.getGame_name());
            helper.setText(R.id.tv_ordernumber, "订单号：" + item.getOrdernumber());
            helper.setText(R.id.tv_pay, item.getOrderamount());
            helper.setText(R.id.tv_time, item.getCreatetime());
            // Only the first goods item's name is shown; with no goods the name view is cleared.
            if (item.getOrder_goods().size()>0) {
                helper.setText(R.id.tv_name, item.getOrder_goods().get(0).getName());
            } else {
                helper.setText(R.id.tv_name, "");
            }
        }
    }
}
