/*
 * Lists replies to the user's comments through BaseQuickAdapter. convert fills in the avatar,
 * name, time, parent comment, reply text and like count and icon, and colours the texts by read
 * state. Tapping the like count calls ZanUtils.likeNews and updates the count and icon from its
 * callback. Tapping the row marks the item read, opens CommentInfoListActivity, and then either
 * posts replyRead with the stored token or opens LoginVerActivity. The shared netWorkCallback only
 * logs the server's reply.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.comment.CommentInfoListActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.bean.ReplyToMyBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.ZanCallBack;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.uitls.ZanUtils;
import com.xt3011.gameapp.views.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ReplyToMyAdapter extends BaseQuickAdapter<ReplyToMyBean, BaseViewHolder> {


    private String TAG = "ReplyToMyAdapter";

    /**
     * No list is passed here, so rows come from data given to BaseQuickAdapter later.
     */
    public ReplyToMyAdapter() {
        super(R.layout.item_replytomy);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReplyToMyBean item) {

        CircleImageView iv_user_icon = (CircleImageView) helper.getView(R.id.iv_user_icon);
        // A null or empty portrait falls back to the bundled logo drawable.
        if (TextUtils.isEmpty(item.getPortrait())) {
            Glide.with(mContext).load(R.drawable.logo).into(iv_user_icon);
        } else {
            Utils.loadImageGlideForComment(item.getPortrait(), iv_user_icon);
        }

        helper.setText(R.id.tv_user_name, item.getNickname());
        // createtime_unix is turned into a string and passed to TimeUtil.getTimeRange, whose
        // result is the shown time text.
        helper.setText(R.id.tv_comment_time, TimeUtil.getTimeRange(item.getCreatetime_unix() + ""));
        helper.setText(R.id.tv_my_connented, "我的评论：" + item.getParent_content());
        helper.setText(R.id.etv_comment_context, "回复我：" + item.getContent());

        // A count of zero or less shows an empty label, so only the icon appears.
        if (item.getSupport() > 0) {
            helper.setText(R.id.tv_comment_zan, "" + item.getSupport());
        } else {
            helper.setText(R.id.tv_comment_zan, "");
        }

        final TextView tv_comment_zan = (TextView) helper.getView(R.id.tv_comment_zan);
        // is_like 0 gets the comment_zan_no icon and the zi_back_9 colour; any other value gets
        // comment_zan and color_zan.
        if (item.getIs_like() == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_zan_no);
            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_zan);
            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
        }

        // Only is_read 1 applies the color_noread colours here. Other values restore the layout colours.
        boolean read = 1 == item.getIs_read();
        applyReadColor((TextView) helper.getView(R.id.tv_user_name), read);
        applyReadColor((TextView) helper.getView(R.id.tv_comment_time), read);
        applyReadColor((TextView) helper.getView(R.id.tv_my_connented), read);
        applyReadColor((TextView) helper.getView(R.id.etv_comment_context), read);

        // In the callback, resultCode 1 switches the view to the comment_zan icon and color_zan
        // and shows the returned count; any other code only updates the count text.
        tv_comment_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZanUtils.likeNews(mContext, item, new ZanCallBack() {
                    @Override
                    public void onZanCallback(int resultCode, int count) {
                        if (resultCode == 1) {
                            //赞成功
                            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_zan);
                            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tv_comment_zan.setText(count + "");

                        } else {
                            tv_comment_zan.setText(count + "");
                        }

                    }
                });
            }
        });


        RelativeLayout root_layout = (RelativeLayout) helper.getView(R.id.root_layout);
        // The read state is set on the bean and the view before any network call, so the row shows
        // as read even when replyRead fails or the user is not logged in.
        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设为已读
                // The bean is marked read too, so a rebind keeps the read colours.
                item.setIs_read(1);

                // These are the same colours applyReadColor sets for a read row; the original
                // layout colours stay saved in each view's tag for a later unread bind.
                helper.setTextColor(R.id.tv_user_name, mContext.getResources().getColor(R.color.color_noread));
                helper.setTextColor(R.id.tv_comment_time, mContext.getResources().getColor(R.color.color_noread));
                helper.setTextColor(R.id.tv_my_connented, mContext.getResources().getColor(R.color.color_noread));
                helper.setTextColor(R.id.etv_comment_context, mContext.getResources().getColor(R.color.color_noread));


                // The detail screen is started first, so when there is no token the login screen
                // is started after it and appears on top.
                mContext.startActivity(new Intent(mContext, CommentInfoListActivity.class).putExtra("mid", item.getMid() + "").putExtra("game_id", item.getGame_id() + ""));

                // The server is told only when a token is present; otherwise the local read mark
                // is the only change.
                if (AccountHelper.isAuthToken()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("forum_id", item.getId() + "");
                    // The "replyRead" tag is what netWorkCallback matches in onSuccess, and
                    // forum_id carries the reply's id.
                    HttpCom.POST(NetRequestURL.replyRead, netWorkCallback, params, "replyRead");
                } else {

                    mContext.startActivity(new Intent(mContext, LoginVerActivity.class));
                }
            }
        });

    }

    /**
     * Saves a view's original colour list in its tag on first use so that it can be restored once
     * a recycled view shows an unread item again; R.id.tv_user_name only serves as a unique tag
     * key, and tags are per view, so the four views never share it. For example, binding unread,
     * then read, then unread stores the layout colours, then sets color_noread, then restores the
     * stored list.
     */
    private void applyReadColor(TextView textView, boolean read) {
        ColorStateList layoutColors = (ColorStateList) textView.getTag(R.id.tv_user_name);
        if (layoutColors == null) {
            layoutColors = textView.getTextColors();
            textView.setTag(R.id.tv_user_name, layoutColors);
        }
        if (read) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_noread));
        } else {
            textView.setTextColor(layoutColors);
        }
    }

    /**
     * Shared by every row; it ignores responses carrying other tags, logs the message whatever
     * code ResponseCodeUtils.checkCode returns, and drops failures and cancellations.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String RequestTag) {
            if (RequestTag.equals("replyRead")) {
                LogUtils.d(TAG, response + "");
                try {
                    JSONObject response_json = new JSONObject(response);
                    int result_code = ResponseCodeUtils.checkCode(response_json.optInt("code"));
                    String msg = response_json.optString("msg");

                    if (result_code == 1) {

                        LogUtils.d(TAG, msg + "");

                    } else {
                        LogUtils.d(TAG, msg + "");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String RequestTag, String msg) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String RequestTag) {

        }
    };
}
