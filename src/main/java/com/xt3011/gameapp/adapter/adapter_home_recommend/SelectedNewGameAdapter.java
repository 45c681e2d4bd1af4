/*
 * Binds NewGameStartingBean items to item_new_game cells showing an icon, the name and a discount
 * badge, with clicks leading to DetailsActivity or the discount popup. Unlike the start-time
 * lists, it shows no tags or time and reads values through getters.
 */
package com.xt3011.gameapp.adapter.adapter_home_recommend;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.NewGameStartingBean;
import com.xt3011.gameapp.uitls.DiscountPopUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.Utils;

public class SelectedNewGameAdapter extends BaseQuickAdapter<NewGameStartingBean, BaseViewHolder> {

    private String TAG = "SelectedNewGameAdapter";

    public SelectedNewGameAdapter() {
        super(R.layout.item_new_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGameStartingBean item) {
        if (!TextUtils.isEmpty(item.getGame_icon())) {
            final ImageView rou_people_recycler_image = helper.getView(R.id.rou_people_recycler_image);

            // The icon load runs inside post, so it happens in a later UI-thread message and not
            // during this bind call; nothing is loaded when the icon is empty.
            rou_people_recycler_image.post(new Runnable() {
                @Override
                public void run() {
                    Utils.loadImageOrGifRoundedCorners(item.getGame_icon(),rou_people_recycler_image,20);
                }
            });

        }

        if (!TextUtils.isEmpty(item.getGame_name())) {
            helper.setText(R.id.rou_hor_recycleview_tv,item.getGame_name());
        } else {
            helper.setText(R.id.rou_hor_recycleview_tv,"");
        }

        // 游戏折扣
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        // An empty discount or the exact text "10.0" hides the badge.
        if (TextUtils.isEmpty(item.getDiscount()) || "10.0".equals(item.getDiscount())) {
            tvDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setVisibility(View.VISIBLE);
            // The badge text is the discount with a suffix appended, e.g. "3.5" becomes "3.5折".
            tvDiscount.setText(item.getDiscount() + "折");
        }

        LinearLayout ll_root = helper.getView(R.id.ll_root);
        // Only onSingleClick opens the detail page; onFastClick is empty.
        ll_root.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The id goes as a string extra; FLAG_ACTIVITY_NEW_TASK permits the launch from a
                // context that is not an Activity.
                mContext.startActivity(new Intent(mContext,DetailsActivity.class)
                        .putExtra("game_id",""+ item.getGame_id())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // 游戏折扣
        tvDiscount.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_discount :
                        // The cast means the adapter's context must be an Activity, or a
                        // ClassCastException is thrown on tap.
                        DiscountPopUtils.ShowTos((Activity) mContext, tvDiscount, item.getDiscount());
                        break;
                }
            }
        });

    }
}
