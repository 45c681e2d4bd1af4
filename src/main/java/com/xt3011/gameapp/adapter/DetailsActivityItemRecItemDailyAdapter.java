/*
 * Shows a game's daily activities in a list that starts collapsed to its first row. The shared
 * itemCount field, not the list size, is what getItemCount reports. The expand control on row 0
 * raises itemCount to the full size and inserts the remaining rows. The collapse control on the
 * last row resets it to 1 and rebinds everything. Tapping the apply button or the row opens
 * ActivityDetails, while DoubleClickListener turns rapid repeat taps into a toast instead.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.ActivityDetails;
import com.xt3011.gameapp.bean.ActivityBean;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;

public class DetailsActivityItemRecItemDailyAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    private String TAG = "DetailsActivityItemRecItemDailyAdapter";

    /**
     * Same list handed to the superclass; its size gives the last position, the expanded count and
     * the single-item check.
     */
    ArrayList<ActivityBean> goOnlineLists;
    GameDetailsBean gameDetailsBean;

    public DetailsActivityItemRecItemDailyAdapter(ArrayList<ActivityBean> goOnlineLists, GameDetailsBean gameDetailsBean) {
        super(R.layout.item_activity_daily_layout, goOnlineLists);
        this.goOnlineLists = goOnlineLists;
        this.gameDetailsBean = gameDetailsBean;

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        // Decides whether the apply button is shown (1 hides it) and is forwarded to
        // ActivityDetails as a string extra.
        int pid_type = item.getPid_type();
        RelativeLayout icon_more = helper.getView(R.id.icon_more);
        RelativeLayout icon_more_down = helper.getView(R.id.icon_more_down);
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_content, "" + item.getIntroduce());
        // Row 0 gets the expand control and the last row gets the collapse control; for a one-item
        // list, position 0 is also the last, so both are hidden again further down.
        if (helper.getPosition() == 0) {
            icon_more.setVisibility(View.VISIBLE);
        } else if (helper.getPosition() == goOnlineLists.size() - 1) {
            icon_more_down.setVisibility(View.VISIBLE);
        }

        TextView btnApply = helper.getView(R.id.btn_apply);
        LinearLayout llDaily = helper.getView(R.id.ll_daily);
        View view_online = helper.getView(R.id.view_online);
        // One listener serves both toggle controls and dispatches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.icon_more:
                        icon_more.setVisibility(View.GONE);
                        // Expanding needs a notify so RecyclerView adds the other rows; only they
                        // are inserted, so the first row keeps its control hidden.
                        itemCount = goOnlineLists.size();
                        notifyItemRangeInserted(1, itemCount - 1);
                        view_online.setVisibility(View.VISIBLE);
                        break;
                    case R.id.icon_more_down:
                        // Collapse: dropping the count to 1 and calling notifyDataSetChanged makes
                        // RecyclerView rebind with only the first row left.
                        itemCount = 1;
                        icon_more_down.setVisibility(View.GONE);
                        notifyDataSetChanged();
                        view_online.setVisibility(View.GONE);
                        break;
                }
            }
        };

        // DoubleClickListener routes a normal tap to onSingleClick and a quick repeat to
        // onFastClick; the button and the whole row share this one instance.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_apply:
                        // The button and the row start the same screen with identical extras, and
                        // pid_type goes as a string (e.g. 2 becomes "2").
                        mContext.startActivity(new Intent(mContext, ActivityDetails.class)
                                .putExtra("item", item)
                                .putExtra("gameItem", gameDetailsBean)
                                .putExtra("pid_type", pid_type + ""));
                        break;
                    case R.id.ll_daily:
                        mContext.startActivity(new Intent(mContext, ActivityDetails.class)
                                .putExtra("item", item)
                                .putExtra("gameItem", gameDetailsBean)
                                .putExtra("pid_type", pid_type + ""));
                        break;

                }

            }

            @Override
            protected void onFastClick(View v) {
                // Shown when a tap follows the previous one too quickly, asking the user not to
                // tap repeatedly.
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        btnApply.setOnClickListener(doubleClickListener);
        icon_more.setOnClickListener(onClickListener);
        icon_more_down.setOnClickListener(onClickListener);
        llDaily.setOnClickListener(doubleClickListener);
        // With only one activity there is nothing to expand or collapse, so both controls stay
        // hidden whatever the position logic set.
        if (goOnlineLists.size() == 1) {
            icon_more.setVisibility(View.GONE);
            icon_more_down.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the button's space, so row layout stays the same for
        // both pid_type cases.
        if (pid_type == 1) {
            btnApply.setVisibility(View.INVISIBLE);
        } else {
            btnApply.setVisibility(View.VISIBLE);
        }

        // view_online appears only in the expanded state; with 3 activities it shows after
        // expanding (3 == 3) and hides when collapsed (1 != 3), while a one-item list always shows
        // it (1 == 1).
        if (itemCount == goOnlineLists.size()) {
            view_online.setVisibility(View.VISIBLE);
        } else {
            view_online.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at 1, so the adapter first reports one row regardless of how many activities were
     * passed in.
     */
    private int itemCount = 1;

    /**
     * Returning itemCount instead of the data size is what makes the collapse work; RecyclerView
     * never asks for rows past it.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }
}
