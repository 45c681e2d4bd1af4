/*
 * Binds AllStatesBean records into item_allstates_layout rows showing the game, time, title,
 * account nickname and recharge amount, plus a status label and a remark line chosen by the
 * numeric status. For statuses 1 to 3, a non-empty admin remark with a status-specific prefix
 * takes precedence over the user's remark. Tapping the ll_go area opens RebateDetailsActivity with
 * the whole item.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.RebateDetailsActivity;
import com.xt3011.gameapp.bean.AllStatesBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;

public class AllStatesAdapter extends BaseQuickAdapter<AllStatesBean, BaseViewHolder> {

    public AllStatesAdapter(ArrayList<AllStatesBean> data) {
        super(R.layout.item_allstates_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllStatesBean item) {

        // The title set here is overwritten later if it is the literal text "null".
        helper.setText(R.id.game_server, item.getGame_name())
                .setText(R.id.tv_creatTime, item.getCreatetime())
                .setText(R.id.tv_game_name, item.getTitle())
                .setText(R.id.tv_uid, "小号：" + item.getNickname())
                .setText(R.id.tv_money, "¥ " + item.getRecharge_money());

        ImageView ivIcon = helper.getView(R.id.iv_image);
        TextView tvRemarks = helper.getView(R.id.tv_remarks);
        // remarks is read once and compared with equals in the status 1 to 3 branches, so
        // getAdmin_remarks must be non-null for those statuses.
        final String remarks = item.getAdmin_remarks();

        Utils.loadImageOrGifRoundedCorners(item.getIcon(), ivIcon, 20);

        int status = item.getStatus();
        // Only statuses 0 to 3 are handled. Any other value sets neither the status label nor the
        // remark line, so a recycled row keeps the previous item's text in both.
        switch (status) {
            case 0://待审核
                helper.setText(R.id.tv_states, "待审核");
                helper.setTextColor(R.id.tv_states, mContext.getResources().getColor(R.color.audited));
                // A pending item always shows the user's remark, even when an admin remark exists.
                // "&nbsp;" entities are stripped from it.
                tvRemarks.setText("备注：" + item.getRemarks().toString().replaceAll("&nbsp;", ""));
                break;

            case 1: //等待厂商发放
                helper.setText(R.id.tv_states, "等待厂商发放");
                helper.setTextColor(R.id.tv_states, mContext.getResources().getColor(R.color.examine));
                // The priority is a non-empty admin remark, then a non-empty user remark, then an
                // empty line. For example, admin "" and user "abc" gives the plain remark prefix
                // followed by "abc". getRemarks must also be non-null here.
                if (!remarks.equals("")) {
                    tvRemarks.setText("审核备注：" + item.getAdmin_remarks().toString().replaceAll("&nbsp;", ""));
                } else if (!item.getRemarks().equals("")) {
                    tvRemarks.setText("备注：" + item.getRemarks().toString().replaceAll("&nbsp;", ""));
                } else {
                    tvRemarks.setText("");
                }
                break;

            case 2: //被驳回
                helper.setText(R.id.tv_states, "已驳回");
                helper.setTextColor(R.id.tv_states, mContext.getResources().getColor(R.color.reject));
                if (!remarks.equals("")) {
                    tvRemarks.setText("驳回原因：" + item.getAdmin_remarks().toString().replaceAll("&nbsp;", ""));
                } else if (!item.getRemarks().equals("")) {
                    tvRemarks.setText("备注：" + item.getRemarks().toString().replaceAll("&nbsp;", ""));
                } else {
                    tvRemarks.setText("");
                }
                break;

            case 3: //已发放
                helper.setText(R.id.tv_states, "已发放");
                helper.setTextColor(R.id.tv_states, mContext.getResources().getColor(R.color.text_main_orange));
                if (!remarks.equals("")) {
                    tvRemarks.setText("完成备注：" + item.getAdmin_remarks().toString().replaceAll("&nbsp;", ""));
                } else if (!item.getRemarks().equals("")) {
                    tvRemarks.setText("备注：" + item.getRemarks().toString().replaceAll("&nbsp;", ""));
                } else {
                    tvRemarks.setText("");
                }
                break;
        }

        // This compares against the four-character text "null", not a null reference, and replaces
        // the title set above with an empty string.
        if (item.getTitle().equals("null")) {
            helper.setText(R.id.tv_game_name, "");
        }

        // A new listener is created on each bind, so a tap always refers to the item currently
        // bound to this row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_go:
                        // Passing the bean through putExtra compiles only because AllStatesBean is
                        // Serializable or Parcelable, so the whole record reaches
                        // RebateDetailsActivity.
                        mContext.startActivity(new Intent(mContext, RebateDetailsActivity.class).putExtra("item", item));
                        break;
                }
            }
        };

        ((LinearLayout) helper.getView(R.id.ll_go)).setOnClickListener(listener);
    }

}
