/*
 * Fills each row of the rou_ver_recycleview_item layout with a RecommendGameInfoBean's title,
 * introduction and cover, and tags it with a red "BT返利" label. BaseQuickAdapter holds the
 * constructor's list and calls convert per row. Tapping the row opens AdvisoryInfoActivity with
 * the item id and a type_id.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.AdvisoryInfoActivity;
import com.xt3011.gameapp.bean.RecommendGameInfoBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;

public class RebateAdapter extends BaseQuickAdapter<RecommendGameInfoBean, BaseViewHolder> {

    public RebateAdapter(ArrayList<RecommendGameInfoBean> gameInfoList) {
        super(R.layout.rou_ver_recycleview_item,gameInfoList);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendGameInfoBean item) {
        helper.setText(R.id.recommend_gameinfo_title,item.getTitle())
                .setText(R.id.recommend_gameinfo_content,item.getIntroduce())
                .setText(R.id.textView1,"BT返利")
                .setBackgroundRes(R.id.textView1, R.drawable.zi_xun_red_shape)
                .setTextColor(R.id.textView1,mContext.getResources().getColor(R.color.list_rebate));
        ImageView iv_icon = helper.getView(R.id.rou_ver_recycleview_img);
        // String concatenation sends a null cover on as the text "null".
        Utils.loadImageOrGifRoundedCorners(""+item.getCover(),iv_icon,20);
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type_id sent is "折扣", a different string from the label shown on the row.
                mContext.startActivity(new Intent(mContext, AdvisoryInfoActivity.class)
                        .putExtra("advisory_id",""+item.getId())
                        .putExtra("type_id","折扣"));
            }
        });
    }
}
