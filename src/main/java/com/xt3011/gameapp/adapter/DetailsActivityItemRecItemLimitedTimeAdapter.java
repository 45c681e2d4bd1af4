/*
 * Lists limited-time activities, showing each one's title and opening ActivityDetails on tap with
 * DoubleClickListener filtering out rapid repeats. For bt_type_id 3, the title is greyed once the
 * activity's end time has passed. The row count comes only from setContent, so the host must call
 * it (and refresh) before any row appears.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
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
import java.util.Calendar;

public class DetailsActivityItemRecItemLimitedTimeAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    private String TAG = "DetailsActivityItemRecItemLimitedTimeAdapter";

    ArrayList<ActivityBean> goOnlineLists;
    GameDetailsBean gameDetailsBean;

    public DetailsActivityItemRecItemLimitedTimeAdapter(ArrayList<ActivityBean> goOnlineLists, GameDetailsBean gameDetailsBean) {
        super(R.layout.item_activity_rec_layout, goOnlineLists);
        this.goOnlineLists = goOnlineLists;
        this.gameDetailsBean = gameDetailsBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        int bt_type_id = item.getBt_type_id();
        RelativeLayout llLimitedTime = helper.getView(R.id.ll_limitedTime);
        TextView tvTitle= helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, "" + item.getTitle());

        // Only type 3 gets the expiry coloring; other types keep whatever title color the layout
        // gives them.
        if (bt_type_id==3){
            // Current time in whole seconds, to match the seconds-based getEndtime value.
            long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;   //获取当前时间戳
            int endtime = item.getEndtime();
            long endTime = new Long(endtime);
            // Positive means already ended: now 1000 and end 900 give 100, so the title goes grey;
            // now 900 and end 1000 give -100, or an equal time gives 0, so it stays black.
            long timeDifference = currentTime - endTime;
            if (timeDifference>0){
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_hui));
            }else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_main_black));
            }
        }

        llLimitedTime.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Read at click time and passed on as a string extra.
                int pid_type = item.getPid_type();
                switch (view.getId()){
                    case R.id.ll_limitedTime:
                        mContext.startActivity(new Intent(mContext, ActivityDetails.class)
                                .putExtra("item", item)
                                .putExtra("gameItem", gameDetailsBean)
                                .putExtra("pid_type", pid_type + ""));
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }

    /**
     * Row count, set by the host; defaults to 0, so the list is empty until setContent is called.
     */
    private int itemContent;

    /**
     * Sets how many rows RecyclerView will request; it takes effect on the next notify or layout
     * pass, not immediately.
     */
    public void setContent(int itemContent) {
        this.itemContent = itemContent;
    }

    @Override
    public int getItemCount() {
        return itemContent;
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a row's holder for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
