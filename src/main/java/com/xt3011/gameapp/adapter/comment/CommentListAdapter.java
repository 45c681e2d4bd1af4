/*
 * Binds top-level comments: avatar, name, relative time, expandable text, like counter, reply
 * count and a divider. Tapping a row opens CommentInfoListActivity for that comment. The like
 * counter is styled twice in convert: first by comment_zan, which also sets the count text, then
 * by support_status, which sets the final color and icon. A like tap goes through ZanUtils.like
 * only when support_status is 0, and its callback updates the counter in place.
 */
package com.xt3011.gameapp.adapter.comment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentListAdapter(List<CommentBean> data) {
        super(R.layout.adapter_comment_list, data);
        // Holds the same list passed to the base adapter, and its size is used to spot the last
        // row.
        this.data = data;
    }

    List<CommentBean> data;

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {
        CircleImageView civ = (CircleImageView) helper.getView(R.id.iv_user_icon);

        // A null or empty user_icon falls back to the bundled logo.
        if (TextUtils.isEmpty(item.user_icon)) {
            Glide.with(mContext).load(R.drawable.logo).into(civ);
        } else {
            Utils.loadImageGlide(item.user_icon, civ);
        }
        final TextView tvCommentZan = helper.getView(R.id.tv_comment_zan);

        //第一次进来判断，因为进来可能已经点赞了
        if (item.comment_zan > 0) {
            tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
            Drawable drawable_e = mContext.getResources().getDrawable(R.drawable.comment_zan);
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable_e, null, null, null);
            // The count text is shown only when comment_zan is positive.
            helper.setText(R.id.tv_comment_zan, item.comment_zan + "");
        } else {
            tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
            Drawable drawable_zan = mContext.getResources().getDrawable(R.drawable.comment_zan_no);
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable_zan, null, null, null);
            helper.setText(R.id.tv_comment_zan, "");
        }

        // This block overrides the color and icon set just above, so only the count text depends
        // on comment_zan. With comment_zan 5 and support_status 0, the counter reads "5" with the
        // grey icon. With comment_zan 0 and support_status 1, it is blank with the accent icon.
        if (item.support_status == 1) {
            tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
            Drawable drawable_e = mContext.getResources().getDrawable(R.drawable.comment_zan);
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable_e, null, null, null);
        } else {
            tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
            Drawable drawable_zan = mContext.getResources().getDrawable(R.drawable.comment_zan_no);
            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable_zan, null, null, null);
        }
        tvCommentZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当点赞状态等于1，不走了
                if (item.support_status == 0) {
                    ZanUtils.like(mContext, item, new ZanCallBack() {
                        @Override
                        public void onZanCallback(int status, int zanCount) {
                            // Status 1 shows the callback's count with the liked style. Otherwise
                            // the counter shows item.comment_zan, which reads "0" rather than
                            // blank when there are no likes.
                            if (status == 1) {
                                tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
                                Drawable drawable_e = mContext.getResources().getDrawable(R.drawable.comment_zan);
                                tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable_e, null, null, null);
                                tvCommentZan.setText(zanCount + "");
                            } else {
                                tvCommentZan.setText(item.comment_zan + "");
                            }

                        }
                    });
                }

            }
        });

        RelativeLayout lay = helper.getView(R.id.root_layout);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole CommentBean travels as the "comment_data" extra for the details screen
                // to read.
                mContext.startActivity(new Intent(mContext, CommentInfoListActivity.class).putExtra("comment_data", item));
            }
        });


        helper.setText(R.id.tv_user_name, item.user_name)
                .setText(R.id.tv_comment_time, TimeUtil.getTimeRange(item.createtime_unix + ""))
                .setText(R.id.etv_comment_context, item.comment_content);
        ExpandableTextView etvComment = helper.getView(R.id.etv_comment_context);
        etvComment.bind(item);
        etvComment.setContent(item.comment_content);
        TextView tv_content_reply_count = helper.getView(R.id.tv_reply_count);
        // The reply count is shown as "N回复" only when positive and is hidden at zero. Both
        // branches set visibility because rows are recycled.
        if (item.comment_reply_count > 0) {
            helper.setText(R.id.tv_reply_count, (item.comment_reply_count + "回复"));
            tv_content_reply_count.setVisibility(View.VISIBLE);
        } else {
            tv_content_reply_count.setVisibility(View.GONE);
        }

        // Only the last row hides its divider, and the else branch restores it on recycled rows.
        if (data.size() - 1 == helper.getPosition()) {
            helper.getView(R.id.line).setVisibility(View.GONE);

        } else {

            helper.getView(R.id.line).setVisibility(View.VISIBLE);

        }

    }

}
