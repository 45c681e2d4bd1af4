/*
 * Binds each ClassifyBean category to a cell showing its name, its game count followed by 款, and
 * its icon. Tapping the cell opens ClassifyActionActivity for that category id, and repeat taps
 * that DoubleClickListener sends to onFastClick only show a toast.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.ClassifyActionActivity;
import com.xt3011.gameapp.bean.ClassifyBean;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {

    public ClassifyAdapter(ArrayList<ClassifyBean> data) {
        super(R.layout.item_findgame_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {


        TextView tv_name = helper.getView(R.id.item_classify_name);
        TextView tv_num = helper.getView(R.id.item_classify_num);
        ImageView img_icon = helper.getView(R.id.item_classify_img);
        RelativeLayout item_classify = helper.getView(R.id.item_classify);

        // Concatenating with an empty string makes a null name appear as the text null.
        tv_name.setText("" + item.getName());
        // A num of 12 shows as "12款".
        tv_num.setText(item.getNum() + "款");
        Utils.loadImageOrGif(item.getIcon(), img_icon);

        // Copied into a final local so the anonymous listener can use it after convert returns.
        final int id = item.getId();


        item_classify.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, ClassifyActionActivity.class);
                // Sent as a String extra under game_type_id; for example, id 5 becomes "5".
                intent.putExtra("game_type_id", id + "");
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }




}
