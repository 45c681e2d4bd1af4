/*
 * Binds each comment into an adapter_game_comment row with avatar, like counter, author, time,
 * expandable body, reply count and divider. The like counter is styled twice per bind, first by
 * the like count and then by support_status. Its click listener sends a like through ZanUtils and
 * restyles the counter from the callback result. Tapping the row opens CommentInfoListActivity
 * with the whole comment as the comment_data extra.
 */
package com.xt3011.gameapp.adapter.comment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.comment.CommentInfoListActivity;
import com.xt3011.gameapp.bean.CommentBean;
import com.xt3011.gameapp.callback.ZanCallBack;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.uitls.ZanUtils;
import com.xt3011.gameapp.views.CircleImageView;

import java.util.List;

public class GameCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {


    /**
     * This is the same list given to the base constructor; convert reads only its size, to spot
     * the last row.
     */
    List<CommentBean> data;

    public GameCommentAdapter(List<CommentBean> data) {
        super(R.layout.adapter_game_comment, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {
        CircleImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        // An empty or null user_icon falls back to the bundled logo; any other value goes to
        // Utils.loadImageGlideForComment.
        if (TextUtils.isEmpty(item.user_icon)) {
            Glide.with(mContext).load(R.drawable.logo).into(iv_user_icon);
        } else {
            Utils.loadImageGlideForComment( item.user_icon, iv_user_icon);
        }

        final TextView tvCommentZan = helper.getView(R.id.tv_comment_zan);
        // A positive count gets the highlighted colour and icon with the number as text, for
        // example 12 shows "12"; zero or less gets the grey icon and empty text.
        if (item.comment_zan > 0) {
            tvCommentZan
                    .setTextColor(mContext.getResources().getColor(R.color.color_zan));
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(mContext
                    .getResources().getDrawable(R.drawable.comment_zan), null,
                    null, null);

            helper.setText(R.id.tv_comment_zan,  item.comment_zan+"");
        } else {
            tvCommentZan.setTextColor(mContext.getResources()
                    .getColor(R.color.zi_back_9));
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(mContext
                    .getResources().getDrawable(R.drawable.comment_zan_no), null,
                    null, null);
            helper.setText(R.id.tv_comment_zan, "");
        }
        // This block runs after the comment_zan block and overwrites its colour and icon, so the
        // final look follows support_status alone. The count text is written in the highlighted
        // branches and cleared for a comment without likes.
        if (item.support_status == 1) {
            tvCommentZan
                    .setTextColor(mContext.getResources().getColor(R.color.color_zan));
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(mContext
                    .getResources().getDrawable(R.drawable.comment_zan), null,
                    null, null);

            helper.setText(R.id.tv_comment_zan,  item.comment_zan+"");
        } else {
            tvCommentZan.setTextColor(mContext.getResources()
                    .getColor(R.color.zi_back_9));
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(mContext
                    .getResources().getDrawable(R.drawable.comment_zan_no), null,
                    null, null);

        }

        tvCommentZan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures this row's item and counter view, and a tap does nothing
                // unless support_status is 0.
                if (item.support_status == 0) {
                    ZanUtils.like(mContext, item, new ZanCallBack() {
                        @Override
                        public void onZanCallback(int status, int num) {
                            // Status 1 highlights the counter and shows the num from the callback;
                            // any other status only rewrites the text with the stored comment_zan
                            // and leaves colour and icon as they are.
                            if (status == 1) {
                                tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
                                tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(mContext
                                        .getResources().getDrawable(R.drawable.comment_zan), null,
                                        null, null);

                                tvCommentZan.setText(num + "");
                            }else {
                                tvCommentZan.setText(item.comment_zan + "");
                            }
                        }
                    });
                }

            }
        });

        RelativeLayout root_layout = helper.getView(R.id.root_layout);
        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Java accepts the whole CommentBean in putExtra only if it is Serializable or
                // Parcelable.
                mContext.startActivity(new Intent(mContext, CommentInfoListActivity.class).putExtra("comment_data", item));
            }
        });

        helper.setText(R.id.tv_user_name, item.nickname)
                .setText(R.id.tv_comment_time, TimeUtil.getTimeRange(item.createtime_unix + ""));

        ExpandableTextView expandableTextView = helper.getView(R.id.etv_comment_context);
        expandableTextView.bind(item);
        expandableTextView.setContent(item.comment_content);

        TextView tvReplyCount = helper.getView(R.id.tv_reply_count);
        // The reply label shows only for a positive count, for example 3 gives "3回复"; zero hides
        // it with GONE so it takes no space.
        if (item.comment_reply_count > 0) {
            helper.setText(R.id.tv_reply_count, item.comment_reply_count + "回复");
            tvReplyCount.setVisibility(View.VISIBLE);
        } else {
            tvReplyCount.setVisibility(View.GONE);
        }

        // Only the row whose position equals the last index hides its divider; with 5 comments,
        // position 4 has no line and positions 0 to 3 show it.
        if (data.size() - 1 == helper.getPosition()) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
