/*
 * Shows a list of image URLs, each loaded into a row's icon with rounded corners of radius 20
 * through Utils.
 */
package com.xt3011.gameapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;

public class TransactionSellOutTobeAuditedDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TransactionSellOutTobeAuditedDetailsAdapter(ArrayList<String> data) {
        super(R.layout.item_transaction_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView icon = helper.getView(R.id.icon);
        // The string item is passed straight to the loader, which the name says handles both
        // static images and GIFs.
        Utils.loadImageOrGifRoundedCorners(item,icon,20);
    }
}
