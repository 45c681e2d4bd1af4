/*
 * Binds each order to a row: game icon, order number, a status label, game name, sub-account
 * nickname, amount and creation time.
 */
package com.xt3011.gameapp.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.MyOrderBean;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.FilletImageView;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {

    public MyOrderAdapter(List<MyOrderBean> data) {
        super(R.layout.adapter_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        FilletImageView gameIconView = helper.getView(R.id.tv_game_icon);
        Utils.loadImageGlide(item.getIcon(), gameIconView);
        int status = item.getStatus();
        String statusText = "";
        // Status 0, 1, 2 and 4 map to labels; any other value, such as 3, leaves the status text
        // empty.
        switch (status) {
            case 0:
                statusText = "待支付";
                break;

            case 1:
                statusText = "交易成功";
                break;

            case 2:
                statusText = "交易失败";
                break;

            case 4:
                statusText = "交易关闭";
                break;
        }

        // Each field is prefixed with its fixed label, so an amount of 6 shows as "￥6".
        helper.setText(R.id.tv_order_code, "订单ID：" + item.getOrdernumber())
                .setText(R.id.tv_order_status, statusText)
                .setText(R.id.tv_game_name, item.getGame_name())
                .setText(R.id.tv_nick_name, "小号：" + item.getNickname())
                .setText(R.id.tv_order_amount, "￥" + item.getOrderamount())
                .setText(R.id.tv_order_time, item.getCreatetime());
    }
}
