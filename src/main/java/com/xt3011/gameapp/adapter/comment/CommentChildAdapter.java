/*
 * Binds reply comments under a parent comment: avatar, nickname, relative time, reply text, like
 * state and a divider. Items above the first level get a "回复 @name:" prefix with the name
 * highlighted. Taps on the reply button or on the whole row go to the CommentChildListener set
 * through setCommentChildListener. The reply button first needs a login token and otherwise opens
 * LoginVerActivity, while the row tap skips that check. A like is sent through ZanUtils.likeChild
 * only while the item is not liked, and its callback restyles the counter from the returned status
 * and count.
 */
package com.xt3011.gameapp.adapter.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.bean.CommentChildBean;
import com.xt3011.gameapp.callback.CommentChildListener;
import com.xt3011.gameapp.callback.ZanCallBack;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.uitls.ZanUtils;
import com.xt3011.gameapp.views.CircleImageView;

import java.util.List;

public class CommentChildAdapter extends BaseQuickAdapter<CommentChildBean, BaseViewHolder> {
    private static String TAG = "CommentChildAdapter";

    /**
     * May stay null. Both places that use it check for null, so taps then do nothing.
     */
    private CommentChildListener commentChildListener;

    public void setCommentChildListener(CommentChildListener listener) {
        this.commentChildListener = listener;
    }

    private Activity activity;

    public CommentChildAdapter(List<CommentChildBean> data, Activity activity) {
        super(R.layout.adapter_comment_child, data);
        this.activity = activity;
        // Keeps the same list passed to the base adapter, and convert uses its size to find the
        // last row.
        this.data = data;
    }

    List<CommentChildBean> data;

    @Override
    protected void convert(BaseViewHolder helper, final CommentChildBean item) {
        CircleImageView ivIcon = helper.getView(R.id.iv_user_icon);
        // A null or empty avatar URL falls back to the bundled logo.
        if (TextUtils.isEmpty(item.user_icon)) {
            Glide.with(mContext).load(R.drawable.logo).into(ivIcon);
        } else {
            Utils.loadImageGlideForComment(item.user_icon, ivIcon);
        }

        TextView tv_reply = helper.getView(R.id.tv_reply_count);

        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying needs a login token. Without one the user is sent to LoginVerActivity
                // and the listener is not called.
                if (AccountHelper.isAuthToken()) {
                    if (commentChildListener != null) {
                        commentChildListener.onCommentChildListener(item);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginVerActivity.class));
                }
            }
        });

        final TextView tvCommentZan = helper.getView(R.id.tv_comment_zan);

        // support_status 1 gets the accent color and filled icon, and any other value gets the
        // grey style. Both branches are set because rows are recycled.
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
                // Only an item whose support_status is 0 sends a like, and taps on any other item
                // do nothing.
                if (item.support_status == 0) {
                    ZanUtils.likeChild(mContext, item, new ZanCallBack() {
                        @Override
                        public void onZanCallback(int status, int zanCount) {
                            // On status 1 the counter shows the count from the callback. Otherwise
                            // it falls back to the item's own support count.
                            if (status == 1) {
                                tvCommentZan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
                                Drawable drawable_e = mContext.getResources().getDrawable(R.drawable.comment_zan);
                                tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable_e, null, null, null);
                                tvCommentZan.setText(zanCount + "");
                            } else {
                                tvCommentZan.setText(item.support + "");
                            }

                        }
                    });
                }

            }
        });


        helper.setText(R.id.tv_user_name, item.nickname)
                .setText(R.id.tv_comment_time, TimeUtil.getTimeRange(item.createtime_unix + ""));

        SpannableStringBuilder spannableStringBuilder;
        String parent_nickname = item.parent_nickname;
        String content = item.content;
        ExpandableTextView expandableTextView = (ExpandableTextView) helper.getView(R.id.etv_comment_context);
        // Items with current_level above 1 get the reply prefix. parent_nickname must be non-null
        // here because its length sets where the highlight ends.
        if (item.current_level > 1) {
            String text = "回复 " + "@" + parent_nickname + ":" + content;
            spannableStringBuilder = new SpannableStringBuilder(text);
            int length = parent_nickname.length();
            // highlight "@nickname"
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00bbc7"));
            // The prefix "回复 " is three characters, so "@" sits at index 3 and the name ends
            // before index 4 + length. The exclusive end 5 + length - 1 = 4 + length therefore
            // covers exactly "@name". For the name "Tom", the span runs from 3 to 7.
            spannableStringBuilder.setSpan(colorSpan, 3, 5 + length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.etv_comment_context, spannableStringBuilder);
            expandableTextView.bind(item);
            expandableTextView.setContent(text);
        } else {
            helper.setText(R.id.etv_comment_context, content);
            expandableTextView.bind(item);
            expandableTextView.setContent(content);
        }


        // When support is 0 the count text is cleared.
        if (item.support > 0) {
            helper.setText(R.id.tv_comment_zan, item.support + "");
        } else {
            helper.setText(R.id.tv_comment_zan, "");
        }

        // The last row hides its divider and every other row shows it. Both states are set because
        // recycled rows keep the previous visibility.
        if (data.size() - 1 == helper.getPosition()) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        //子评论数据条目
        RelativeLayout root_layout = helper.getView(R.id.root_layout);
        // A row tap reaches the listener without the login check used by the reply button. Rapid
        // repeat taps go to onFastClick and only show a toast.
        root_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (commentChildListener != null) {
                    commentChildListener.onCommentChildListener(item);
                }
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击~");
            }
        });

    }


}
