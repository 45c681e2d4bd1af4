/*
 * Binds rows for the current user's own comments: avatar, nickname, relative post time, comment
 * text, like count and state, and the rejection reason when there is one. Tapping the like count
 * passes the bean to ZanUtils.likeNewsComment, and its callback repaints that same TextView with
 * the returned state and count. Tapping the row opens one of two comment screens, chosen by the
 * bean's mid. The netWorkCallback field parses and logs responses tagged "replyRead" and ignores
 * every other tag.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.comment.CommentInfoListActivity;
import com.xt3011.gameapp.activity.comment.CommentListActivity;
import com.xt3011.gameapp.bean.ICommentedBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.ZanCallBack;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.uitls.ZanUtils;
import com.xt3011.gameapp.views.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Single-layout adapter. Every row inflates item_news_icommented and is filled in convert from one
 * ICommentedBean.
 */
public class ICommentedAdapter extends BaseQuickAdapter<ICommentedBean, BaseViewHolder> {

    public ICommentedAdapter() {
       super(R.layout.item_news_icommented);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ICommentedBean item) {

        CircleImageView img = helper.getView(R.id.iv_user_icon);
        // An empty or null portrait falls back to the bundled logo drawable. Other portraits go
        // through the project's comment image loader.
        if(TextUtils.isEmpty(item.getPortrait())){
            Glide.with(mContext).load(R.drawable.logo).into(img);
        }else {
            Utils.loadImageGlideForComment(item.getPortrait(),img);
        }

        helper.setText(R.id.tv_user_name,item.getNickname());
        // The unix creation time is turned into a string before TimeUtil.getTimeRange formats it
        // as a relative time.
        helper.setText(R.id.tv_comment_time, TimeUtil.getTimeRange(item.getCreatetime_unix()+""));
        helper.setText(R.id.tv_my_connented,"我的评论："+item.getContent());
        // A positive support count is shown as a number. Zero or less writes an empty string, so a
        // recycled row never keeps the previous row's count.
        if(item.getSupport()>0){
            helper.setText(R.id.tv_comment_zan,item.getSupport()+"");
        }else {
            helper.setText(R.id.tv_comment_zan,"");
        }

        final TextView tv_comment_zan = helper.getView(R.id.tv_comment_zan);

        // An overrule_state of 0 shows the rejection reason. Any other state blanks that view so a
        // recycled row drops an old reason.
        if(item.getOverrule_state()==0){
            helper.setText(R.id.etv_comment_context,"评论被驳回："+item.getOverrule_content());
            helper.setText(R.id.tv_my_connented,"我的评论："+item.getContent());
        }else {
            helper.setText(R.id.etv_comment_context,"");
        }

        // Both branches set the drawable and the text colour together, which keeps a recycled row
        // from mixing liked and unliked styling.
        if(item.getIs_like()==0){
            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.comment_zan_no),null,null,null);
            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
        }else {
            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.comment_zan),null,null,null);
            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
        }

        // The like request is built from the whole bean. The callback captures tv_comment_zan, so
        // it repaints the view bound at click time, and unlike the bind step it writes the count
        // even when it is 0.
        tv_comment_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZanUtils.likeNewsComment(mContext, item, new ZanCallBack() {
                    @Override
                    public void onZanCallback(int islike, int support) {
                        // islike 1 switches to the liked icon and colour. Otherwise the grey unliked
                        // icon and colour are shown. The count text is updated in both cases.
                        if(islike ==1){
                            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan));
                            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.comment_zan),null,null,null);
                            tv_comment_zan.setText(""+support);
                        }else {
                            tv_comment_zan.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                            tv_comment_zan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.comment_zan_no),null,null,null);
                            tv_comment_zan.setText(""+support);
                        }
                    }
                });
            }
        });


        RelativeLayout root_layout = helper.getView(R.id.root_layout);
        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mid of "0" opens the game's comment list with only game_id. Any other mid
                // opens the reply list and passes both mid and game_id.
                if(item.getMid().equals("0")){
                    //评论发布列表
                    mContext.startActivity(new Intent(mContext,CommentListActivity.class).putExtra("game_id",item.getGame_id()+""));
                }else {
                    //评论回复
                    mContext.startActivity(new Intent(mContext,CommentInfoListActivity.class)
                            .putExtra("mid",item.getMid()+"")
                            .putExtra("game_id",item.getGame_id()+""));
                }
            }
        });
    }

    /**
     * Shared by the adapter, not by a row. Only the "replyRead" tag is handled, and success and
     * failure codes are both only logged. Failures and cancellations do nothing.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String net) {
            if(net.equals("replyRead")){
                LogUtils.d(TAG,""+result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // The raw code is normalised by ResponseCodeUtils.checkCode first, and 1 from
                    // there counts as success.
                    int code = ResponseCodeUtils.checkCode(jsonObj.optInt("code"));
                    String msg = jsonObj.optString("msg");
                    if (code == 1) {
                        LogUtils.d(TAG,""+msg);
                    } else {
                        LogUtils.d(TAG,""+msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is printed and otherwise ignored, so nothing reaches the UI.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String msg, String net) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String net) {

        }
    };

}
