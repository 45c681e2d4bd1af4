/*
 * Fills each row of the rou_ver_recycleview_item layout with a RecommendGameInfoBean's title,
 * introduction and cover, and tags it with an orange "活动" label on a matching background.
 * BaseQuickAdapter holds the list passed to the constructor and calls convert once per row.
 * Tapping the row's root opens AdvisoryInfoActivity with the item id and the same label as
 * type_id.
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

public class ActivityAdapter extends BaseQuickAdapter<RecommendGameInfoBean, BaseViewHolder> {

    public ActivityAdapter(ArrayList<RecommendGameInfoBean> gameInfoList) {
        super(R.layout.rou_ver_recycleview_item,gameInfoList);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendGameInfoBean item) {
        helper.setText(R.id.recommend_gameinfo_title,item.getTitle())
                .setText(R.id.recommend_gameinfo_content,item.getIntroduce())
                .setText(R.id.textView1,"活动")
                .setBackgroundRes(R.id.textView1, R.drawable.textview_rou_adapter_huodong)
                .setTextColor(R.id.textView1,mContext.getResources().getColor(R.color.text_main_orange));
        ImageView iv_icon = helper.getView(R.id.rou_ver_recycleview_img);
        // Concatenating with an empty string turns a null cover into the text "null" rather than
        // passing null on.
        Utils.loadImageOrGifRoundedCorners(""+item.getCover(),iv_icon,20);
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels as a string, for example id 7 is sent as "7".
                mContext.startActivity(new Intent(mContext, AdvisoryInfoActivity.class)
                        .putExtra("advisory_id",""+item.getId())
                        .putExtra("type_id","活动"));
            }
        });
    }
}
