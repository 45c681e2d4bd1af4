/*
 * Shows one payment log of an order per row, with the payment method name and amount, and no click
 * handling.
 */
package com.xt3011.gameapp.adapter.mainfragment_transation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mainfragment_transation.RechargeDetailsBean;

import java.util.ArrayList;

public class RechargePayModeAdapter extends BaseQuickAdapter<RechargeDetailsBean.OrderInfoBean.OrderPayLogsBean, BaseViewHolder> {
    public RechargePayModeAdapter(ArrayList<RechargeDetailsBean.OrderInfoBean.OrderPayLogsBean> data) {
        super(R.layout.item_rechargedetails_paymode_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailsBean.OrderInfoBean.OrderPayLogsBean item) {
        // setText returns the holder, so both texts are set in one chained call.
        helper.setText(R.id.tv_paymode, item.getPaycodename()).setText(R.id.tv_paynum, item.getAmount());
    }
}
