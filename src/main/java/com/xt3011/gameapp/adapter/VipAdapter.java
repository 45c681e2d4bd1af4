/*
 * Shows VIP tiers as key and value rows, the key from getVip_live and the value from
 * getOriginal_price. No data is passed in; the list is filled later through the base adapter.
 */
package com.xt3011.gameapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.VipBean;
import com.xt3011.gameapp.uitls.LogUtils;

public class VipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {

    private String TAG = "VipAdapter";

    public VipAdapter() {
        super(R.layout.item_viptab_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean item) {
        LogUtils.d(TAG, "设置vip文字~");
        // Both setText calls run on the same helper, since each one returns it.
        helper.setText(R.id.viptab_key, item.getVip_live()).setText(R.id.viptab_value, item.getOriginal_price());
    }
}
