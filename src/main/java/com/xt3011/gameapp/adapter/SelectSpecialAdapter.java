/*
 * Binds SelectSpecialBean sections into rows that hold two blocks, each shown or hidden on its
 * own: a banner from projectList and a game list from customList. The banner's click target
 * depends on its type and count flag. It opens a subject list, a game detail page or one of two
 * special detail screens. The list block picks its layout manager and nested adapter by item type
 * only after its RecyclerView has been laid out. That delay lets the nested grid size its cells
 * from the real width.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.AllPlayActivity;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.activity.GameSubjectListActivity;
import com.xt3011.gameapp.activity.SpecialActivityDetailsActivity;
import com.xt3011.gameapp.activity.SpecialInfooDetailsActivity;
import com.xt3011.gameapp.adapter.adapter_home_recommend.CustomRecAdapter;
import com.xt3011.gameapp.bean.SelectSpecialBean;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class SelectSpecialAdapter extends BaseQuickAdapter<SelectSpecialBean, BaseViewHolder> {

    public SelectSpecialAdapter(List<SelectSpecialBean> data) {
        // The list passed in becomes the adapter's row data directly.
        super(R.layout.item_select_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSpecialBean item) {
        final Context context = helper.itemView.getContext();
        //banner
        View bannerLayout = helper.getView(R.id.select_special_banner);
        // The banner hides whenever projectList is null, and all banner binding below is skipped
        // in that case.
        bannerLayout.setVisibility(item.getProjectList() != null ? View.VISIBLE : View.GONE);
        if (item.getProjectList() != null) {
            helper.setText(R.id.select_special_banner_title, item.getProjectList().getTitle());
            helper.setText(R.id.select_special_banner_subtitle, item.getProjectList().getSubtitle());
            ImageView icon = helper.getView(R.id.select_special_banner_icon);
            // With an empty image address the icon is hidden, leaving only the title and subtitle.
            if (TextHelper.isNotEmpty(item.getProjectList().getImage())) {
                icon.setVisibility(View.VISIBLE);
                Utils.loadImageOrGifRoundedCorners(item.getProjectList().getImage(), icon, 20);
            } else {
                icon.setVisibility(View.GONE);
            }
            helper.getView(R.id.select_special_banner).setOnClickListener(v -> {
                // Type 1 opens the subject list when isCount is 1, passing the project id and
                // title; with any other count it treats pid as a game id. Types 2 and 3 send pid,
                // title and subtitle as strings to two different detail screens. Any other type
                // does nothing on click.
                switch (item.getProjectList().getType()) {
                    case 1:
                        if (item.getProjectList().getIsCount() == 1) {
                            Intent intent1 = new Intent(context, GameSubjectListActivity.class);
                            intent1.putExtra("game_subject_id", item.getProjectList().getId());
                            intent1.putExtra("game_subject_title", item.getProjectList().getTitle());
                            context.startActivity(intent1);
                        } else {
                            // pid is turned into a String with "" + so the game_id extra has the
                            // same type DetailsActivity gets from the other adapters here.
                            context.startActivity(new Intent(context, DetailsActivity.class)
                                    .putExtra("game_id", "" + item.getProjectList().getPid())
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        break;
                    case 2: {
                        Intent intent2 = new Intent(context, SpecialInfooDetailsActivity.class);
                        intent2.putExtra("id", "" + item.getProjectList().getPid());
                        intent2.putExtra("title", "" + item.getProjectList().getTitle());
                        intent2.putExtra("subtitle", "" + item.getProjectList().getSubtitle());
                        context.startActivity(intent2);
                        break;
                    }
                    case 3: {
                        Intent intent3 = new Intent(context, SpecialActivityDetailsActivity.class);
                        intent3.putExtra("id", "" + item.getProjectList().getPid());
                        intent3.putExtra("title", "" + item.getProjectList().getTitle());
                        intent3.putExtra("subtitle", "" + item.getProjectList().getSubtitle());
                        context.startActivity(intent3);
                        break;
                    }
                }
            });
        }

        //list
        View listContainer = helper.getView(R.id.select_special_list_container);
        // The list block shows only when customList exists and listSon has at least one entry. The
        // check uses listSon even for item type 2, whose rows come from getGameList instead.
        boolean isListVisibility = item.getCustomList() != null && item.getCustomList().getListSon() != null && item.getCustomList().getListSon().size() > 0;
        listContainer.setVisibility(isListVisibility ? View.VISIBLE : View.GONE);
        if (isListVisibility) {
            helper.setText(R.id.select_special_list_title, item.getCustomList().getTitle());
            helper.setText(R.id.select_special_list_subtitle, item.getCustomList().getSubtitle());
            // The "more" button opens AllPlayActivity with the custom list's id and title as
            // String extras.
            helper.getView(R.id.select_special_list_more).setOnClickListener(v -> {
                context.startActivity(new Intent(context,AllPlayActivity.class)
                        .putExtra("id",""+item.getCustomList().getId())
                        .putExtra("title",""+item.getCustomList().getTitle()));
            });

            RecyclerView specialListRv = helper.getView(R.id.select_special_list);
            // Posting runs this setup after layout, because getWidth returns 0 before the view is
            // measured, and the grid cells are sized from this width.
            specialListRv.post(() -> {
                int width = specialListRv.getWidth();
                // Type 1 shows listSon in a four-column grid, type 2 shows getGameList in a
                // vertical list through CustomRecAdapter, and type 3 shows listSon in a horizontal
                // strip. Any other type sets no adapter. A new manager and adapter are set on
                // every bind, replacing whatever the recycled row held.
                switch (item.getItemType()) {
                    case 1:
                    case 2:
                        if (item.getItemType() == 1) {
                            specialListRv.setLayoutManager(new GridLayoutManager(context, 4));
                            // Passing false makes each grid cell a quarter of the measured width,
                            // matching the four columns above.
                            specialListRv.setAdapter(new SelectSpecialGridAdapter(width, false, item.getCustomList().getListSon()));
                        } else {
                            CustomRecAdapter adapter=new CustomRecAdapter();
                            specialListRv.setLayoutManager(new LinearLayoutManager(context));
                            adapter.setNewData(item.getGameList());
                            specialListRv.setAdapter(adapter);
                        }

                        break;
                    case 3:
                        specialListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        specialListRv.setAdapter(new SelectSpecialGridAdapter(width, true, item.getCustomList().getListSon()));
                        break;
                }
            });
        }
    }
}
