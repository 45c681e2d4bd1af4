/*
 * Shows wallet records with title, creation time, amount and type text, colouring the amount by
 * money_type. Since rows are reused, each bind sets the colour again. The colour the price view
 * had from its layout is kept in the view's tag the first time, so rows with other types can go
 * back to it.
 */
package com.xt3011.gameapp.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.WalletBean;

import java.util.List;

public class WalletDetailsNewsAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {
    public WalletDetailsNewsAdapter(List<WalletBean> data) {
        super(R.layout.item_walletdetails_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean item) {
        helper.setText(R.id.tv_game_name, item.getTitle());
        helper.setText(R.id.tv_createTime, item.getCreatetime());
        helper.setText(R.id.tv_price, item.getAmount());
        helper.setText(R.id.tv_subtitle, item.getType());
        int type = item.getMoney_type();
        TextView tv_price = helper.getView(R.id.tv_price);
        // The tag is keyed by R.id.tv_price. It is empty on a view's first bind, so the layout's
        // colours are read then, before any recolouring, and saved for later binds.
        ColorStateList defaultColors = (ColorStateList) tv_price.getTag(R.id.tv_price);
        if (defaultColors == null) {
            defaultColors = tv_price.getTextColors();
            tv_price.setTag(R.id.tv_price, defaultColors);
        }
        // money_type 1 and 2 pick the price colour. Any other value uses the colour the view had
        // from its layout.
        switch (type) {
            case 1:
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_tv_setpass));
                break;
            case 2:
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_coupon_tab_true));
                break;
            default:
            // Restores the saved colours. Without this, a reused row that had shown type 1 or 2
            // would keep that colour.
            tv_price.setTextColor(defaultColors);
                break;
            }

    }
}
