/*
 * Fills a hot, new or low-price trade row from a HotTransactionBean: game name, title, price,
 * total top-up, server and a rounded icon. Tapping the row starts TransactionDetailsActivity with
 * the listing id and order number as string extras. A tap that arrives too quickly after the
 * previous one reaches onFastClick instead and only produces a toast.
 */
package com.xt3011.gameapp.adapter.adapter_transcction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionDetailsActivity;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

public class TransactionHotNewLowAdapter extends BaseQuickAdapter<HotTransactionBean, BaseViewHolder> {


    public TransactionHotNewLowAdapter() {
        // Rows use item_transaction_hot_layout. The list starts empty and must be supplied to the
        // base adapter later.
        super(R.layout.item_transaction_hot_layout);
    }

    protected void convert(final BaseViewHolder helper, final HotTransactionBean item) {
        helper.setText(R.id.tv_gameName, item.getGame_name());
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        helper.setText(R.id.tv_payamount, "累计充值  " + item.getPayamount());
        helper.setText(R.id.tv_game_service, "区服  " + item.getGame_server());
        final ImageView imgLogo = helper.getView(R.id.iv_icon);
        // String concatenation converts the icon to text, so a null icon is passed on as the
        // string "null".
        Utils.loadImageOrGifRoundedCorners(item.getIcon() + "", imgLogo, 10);
        RelativeLayout item_Layout = helper.getView(R.id.item);
        item_Layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                Bundle bundle = new Bundle();
                // getId is turned into a String so that both extras are read on the other side as
                // strings.
                bundle.putString("order_id", String.valueOf(item.getId()));
                bundle.putString("ordernumber", item.getOrdernumber());
                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                // Needed for startActivity to work when mContext is an application rather than an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }
}
