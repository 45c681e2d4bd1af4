/*
 * Binds each DownInfoBean in a category listing to a row showing a rounded icon, game name, type
 * and introduction. Tapping the icon opens DetailsActivity for that game, while the download
 * button only shows a toast.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;

public class ClassifyActionItemAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {

    public ClassifyActionItemAdapter(ArrayList<DownInfoBean> data) {
        super(R.layout.item_classifyaction_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownInfoBean item) {
        ImageView iconImage = helper.getView(R.id.Iv_classifayaction_item);

        // The bean's public icon field is passed as is, unlike the adapters that append an empty
        // string to the icon first.
        Utils.loadImageOrGifRoundedCorners(item.icon, iconImage, 20);

        helper.setText(R.id.Tv_classifayaction_name, item.game_name)
                .setText(R.id.Tv_classifayaction_type1, item.type_name)
                .setText(R.id.Tv_classifayaction_content, item.introduction)

                .setOnClickListener(R.id.Iv_classifayaction_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, DetailsActivity.class);
                        // game_id is sent as a String, so the receiving screen has to read it with
                        // getStringExtra.
                        intent.putExtra("game_id", String.valueOf(item.game_id));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not
                        // an Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                })
                .setOnClickListener(R.id.tv_down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showToast("点击了下载！");
                    }
                });
    }

}
