/*
 * Shows a game's upcoming ("go online") activities, collapsed to the first row until the row-0
 * expand control is tapped. The itemCount field stands in for the list size in getItemCount.
 * Expanding sets it to the full size and inserts rows 1 onward, and collapsing from the last row
 * sets it back to 1 with a full refresh. A row tap opens ActivityDetails with the item and game
 * bean and a pid_type extra fixed at "1".
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.ActivityDetails;
import com.xt3011.gameapp.bean.ActivityBean;
import com.xt3011.gameapp.bean.GameDetailsBean;

import java.util.ArrayList;

public class DetailsActivityItemRecItemGoOnlineAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    private String TAG = "DetailsActivityItemRecItemGoOnlineAdapter";

    ArrayList<ActivityBean> goOnlineLists;
    GameDetailsBean gameDetailsBean;

    public DetailsActivityItemRecItemGoOnlineAdapter(ArrayList<ActivityBean> goOnlineLists, GameDetailsBean gameDetailsBean) {
        super(R.layout.item_activity_online_layout, goOnlineLists);
        this.goOnlineLists = goOnlineLists;
        this.gameDetailsBean = gameDetailsBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        int pid_type = item.getPid_type();

        RelativeLayout icon_more = helper.getView(R.id.icon_more);

        RelativeLayout icon_more_down = helper.getView(R.id.icon_more_down);

        LinearLayout llOnline = helper.getView(R.id.ll_online);
        View view_online = helper.getView(R.id.view_online);
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_content, item.getIntroduce());
        // Expand control only on row 0 and collapse control only on the last row; a single-item
        // list hides both again below.
        if (helper.getPosition() == 0) {
            icon_more.setVisibility(View.VISIBLE);
        } else if (helper.getPosition() == goOnlineLists.size() - 1) {
            icon_more_down.setVisibility(View.VISIBLE);
        }
        // A plain listener, with no repeat-tap guard, handles the two toggle controls and the row
        // itself by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.icon_more:
                        icon_more.setVisibility(View.GONE);
                        itemCount = goOnlineLists.size();
                        view_online.setVisibility(View.VISIBLE);
                        // Only the other rows are inserted, so the first row keeps its control hidden.
                        notifyItemRangeInserted(1, itemCount - 1);
                        break;
                    case R.id.icon_more_down:
                        // Collapse back to the first row; notifyDataSetChanged rebinds against the
                        // new count of 1.
                        itemCount = 1;
                        icon_more_down.setVisibility(View.GONE);
                        view_online.setVisibility(View.GONE);
                        notifyDataSetChanged();
                        break;
                    // Unlike the other activity adapters, the pid_type extra here is always "1",
                    // not the item's own value.
                    case R.id.ll_online:
                        mContext.startActivity(new Intent(mContext, ActivityDetails.class)
                                .putExtra("item", item)
                                .putExtra("gameItem", gameDetailsBean).putExtra("pid_type","1"));
                        break;
                }
            }
        };
        llOnline.setOnClickListener(onClickListener);
        icon_more.setOnClickListener(onClickListener);
        icon_more_down.setOnClickListener(onClickListener);
        // Nothing to expand with a single activity, so both toggle controls are hidden.
        if (goOnlineLists.size() == 1) {
            icon_more.setVisibility(View.GONE);
            icon_more_down.setVisibility(View.GONE);
        }
        // view_online is visible only while expanded, e.g. 4 activities: visible at itemCount 4,
        // gone at 1; a one-item list is always visible.
        if (itemCount == goOnlineLists.size()) {
            view_online.setVisibility(View.VISIBLE);
        } else {
            view_online.setVisibility(View.GONE);
        }
    }

    /**
     * Initial collapsed state: only the first activity is reported to RecyclerView.
     */
    private int itemCount = 1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

}
