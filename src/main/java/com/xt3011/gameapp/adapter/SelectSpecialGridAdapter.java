/*
 * Binds ListSon entries into icon-and-name cells for a nested list. In grid mode each cell's width
 * comes from the container width given at construction; in horizontal mode cells wrap their
 * content. Tapping a cell opens DetailsActivity with the entry's id as a String "game_id" extra.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.SelectSpecialBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class SelectSpecialGridAdapter extends BaseQuickAdapter<SelectSpecialBean.CustomList.ListSon
        , BaseViewHolder> {

    private final boolean isHorizontal;
    /**
     * Pixel width of the enclosing RecyclerView, read after layout; only used when isHorizontal is
     * false.
     */
    private final int containerWidth;

    public SelectSpecialGridAdapter(int containerWidth, boolean isHorizontal, List<SelectSpecialBean.CustomList.ListSon> data) {
        super(R.layout.item_select_special_grid, data);
        this.containerWidth = containerWidth;
        this.isHorizontal = isHorizontal;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSpecialBean.CustomList.ListSon item) {
        final Context context = helper.itemView.getContext();
        if (isHorizontal) {
            helper.itemView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Four cells per row, each 10 px narrower than a quarter. For a 1080 px container,
            // 1080 / 4 - 10 gives 260 px. Integer division drops any remainder.
            helper.itemView.getLayoutParams().width = containerWidth / 4 - 10;
        }
        AppCompatImageView iconAiv = helper.getView(R.id.select_special_grid_icon);
        Utils.loadImageGlide(item.getIcon(), iconAiv);
        helper.setText(R.id.select_special_grid_title, item.getName());
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("game_id", "" + item.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }
}
