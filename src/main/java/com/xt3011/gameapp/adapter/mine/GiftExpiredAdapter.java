/*
 * Binds expired gift codes with icon, title, code and end date, with no click handling.
 */
package com.xt3011.gameapp.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.FilletImageView;

import java.util.List;

public class GiftExpiredAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {

    public GiftExpiredAdapter(List<GiftListBean> data) {
        super(R.layout.adapter_gift_expired, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GiftListBean item) {
        FilletImageView icon = baseViewHolder.getView(R.id.iv_game_icon);
        Utils.loadImageGlide(item.getIcon(),icon);

        // Unlike the available-gift list, the end time is printed as received, even when it equals
        // that list's permanent marker string.
        baseViewHolder.setText(R.id.tv_game_name, "《" + item.getGamename() + "》" + item.getName())
                      .setText(R.id.tv_activation_code, item.getKey())
                      .setText(R.id.tv_expiration_date, "有效期至：" + item.getEndtime());
    }
}
