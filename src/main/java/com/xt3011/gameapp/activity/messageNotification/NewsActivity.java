/*
 * Message centre screen that previews the first item of three feeds: official notices, player
 * trade messages and interactive replies. On each onResume, if the account has an auth token, it
 * posts three requests that share one callback. onSuccess picks a branch by the request tag,
 * parses the JSON, writes the first entry into that row's title, content and time views, and sets
 * a red-dot view from a count or read flag. onFailure and onCancelled are empty, so a failed
 * request leaves the row as it was. Tapping a row opens the notice, trade or interactive-message
 * activity.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.NoticeListBean;
import com.xt3011.gameapp.bean.NoticeMessageBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * <p>
 * 消息中心
 */
public class NewsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_offical_notice)
    LinearLayout llOfficalNotice;
    @BindView(R.id.ll_transaction_notice)
    LinearLayout llTransactionNotice;


    @BindView(R.id.ll_transaction_interactive_news)
    LinearLayout getLlTransactionInteractionNews;




    @BindView(R.id.icon_doc)
    ImageView iconDoc;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.iv_comment_red)
    ImageView ivCommentRed;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.tv_transaction_title)
    TextView tvTransactionTitle;
    @BindView(R.id.tv_transaction_content)
    TextView tvTransactionContent;
    @BindView(R.id.tv_transaction_time)
    TextView tvTransactionTime;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;

    private String TAG = "NewsActivity";
    /**
     * Rebuilt on every successful response for its tag. This screen only reads element 0.
     */
    private ArrayList<NoticeListBean> noticeListBeans;
    private ArrayList<NoticeMessageBean> noticeMessageBeans;



    /**
     * A single callback serves all three requests. The tag passed to HttpCom.POST selects the
     * branch, so each tag must equal one of the strings compared below, or the response is dropped
     * without any effect.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {

        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("noticeList")) {
                LogUtils.d(TAG, "获取公告："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    int checkCode = ResponseCodeUtils.checkCode(code);
                    // Views are touched only when ResponseCodeUtils.checkCode returns 1; any other
                    // result leaves the row unchanged.
                    if (checkCode == 1) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = obj.optJSONArray("list");
                        // count controls the dot independently of the list. For example, a list of
                        // three entries with count 0 still hides iconDoc.
                        int count = obj.optInt("count");
                        noticeListBeans = new ArrayList<>();
                        // Each entry is copied field by field. A missing key yields 0 from optInt
                        // and an empty string from optString rather than an exception.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NoticeListBean noticeListBean = new NoticeListBean();
                            int id = jsonArray.optJSONObject(i).optInt("id");
                            noticeListBean.setId(id);
                            String title = jsonArray.optJSONObject(i).optString("title");
                            noticeListBean.setTitle(title);
                            String content = jsonArray.optJSONObject(i).optString("content");
                            noticeListBean.setContent(content);
                            String hearf = jsonArray.optJSONObject(i).optString("hearf");
                            noticeListBean.setHearf(hearf);
                            String createTime = jsonArray.optJSONObject(i).optString("createtime");
                            noticeListBean.setCreatetime(createTime);
                            noticeListBeans.add(noticeListBean);
                        }
                        if (noticeListBeans.size() > 0) {
                            NoticeListBean bean = noticeListBeans.get(0);
                            try {
                                // The createtime string is turned into a timestamp by dateToStamp2
                                // and then into relative-time text. A ParseException skips only
                                // the time view, and title and content are still set below.
                                String timeRange = TimeUtil.getTimeRange(TimeUtil.dateToStamp2("" + bean.getCreatetime()));
                                tvNoticeTime.setText(timeRange);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tvNoticeTitle.setText(bean.getTitle());
                            tvNoticeContent.setText(bean.getContent());
                        } else {
                            // With an empty list only the title gets the placeholder; content and
                            // time keep whatever they showed before.
                            tvNoticeTitle.setText("暂无消息~");
                        }
                        if (count > 0) {
                            iconDoc.setVisibility(View.VISIBLE);
                        } else {
                            iconDoc.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("messageList")) {
                LogUtils.d(TAG, "获取的玩家交易消息："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    int checkCode = ResponseCodeUtils.checkCode(code);
                    if (checkCode == 1) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = obj.optJSONArray("list");
                        int count = obj.optInt("count");
                        // Same parsing pattern as the notice branch, with trade-specific fields
                        // type, status, user_id and message.
                        noticeMessageBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NoticeMessageBean noticeMessageBean = new NoticeMessageBean();
                            int id = jsonArray.optJSONObject(i).optInt("id");
                            noticeMessageBean.setId(id);
                            String createtime = jsonArray.optJSONObject(i).optString("createtime");
                            noticeMessageBean.setCreatetime(createtime);
                            int type = jsonArray.optJSONObject(i).optInt("type");
                            noticeMessageBean.setType(type);
                            int status = jsonArray.optJSONObject(i).optInt("status");
                            noticeMessageBean.setStatus(status);
                            int user_id = jsonArray.optJSONObject(i).optInt("user_id");
                            noticeMessageBean.setUser_id(user_id);
                            String message = jsonArray.optJSONObject(i).optString("message");
                            noticeMessageBean.setMessage(message);
                            noticeMessageBeans.add(noticeMessageBean);
                        }
                        if (noticeMessageBeans.size() > 0) {
                            NoticeMessageBean bean = noticeMessageBeans.get(0);
                            tvTransactionContent.setText(bean.getMessage());
                            try {
                                // Time handling matches the notice branch: parse createtime,
                                // convert it, and leave the time view unchanged on ParseException.
                                String timeRange = TimeUtil.getTimeRange(TimeUtil.dateToStamp2("" + bean.getCreatetime()));
                                tvTransactionTime.setText(timeRange);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //1：卖出成功, 2：买入成功, 3：审核成功, 4：审核失败, 8：退款申请, 9：交易失败
                            int messgaType = bean.getType();
                            // There is no default case. A type outside the listed values, such as
                            // 5, leaves the previous title text in place while content and time
                            // are still updated.
                            switch (messgaType) {
                                case 1:
                                    tvTransactionTitle.setText("卖出成功");
                                    break;
                                case 2:
                                    tvTransactionTitle.setText("买入成功");
                                    break;
                                case 3:
                                    tvTransactionTitle.setText("审核成功");
                                    break;
                                case 4:
                                    tvTransactionTitle.setText("审核失败");
                                    break;
                                case 8:
                                    tvTransactionTitle.setText("退款申请");
                                    break;
                                case 9:
                                    tvTransactionTitle.setText("交易失败");
                                    break;
                            }
                        } else {
                            tvTransactionTitle.setText("暂无消息~");
                        }
                        // Like the notice branch, the dot follows count > 0, not the list size.
                        if (count > 0) {
                            ivRed.setVisibility(View.VISIBLE);
                        } else {
                            ivRed.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("forumReadList")) {   //互动消息列表
                LogUtils.d(TAG, "互动消息："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject data = jsonObject.optJSONObject("data");
                    int checkCode = ResponseCodeUtils.checkCode(code);
                    if (checkCode == 1) {
                        // Paging fields are read from data, but only the first list item and
                        // is_read affect the views.
                        int total = data.optInt("total");
                        int page = data.optInt("page");
                        int is_read = data.optInt("is_read");
                        JSONArray list = data.optJSONArray("list");

                        // Only the first reply is shown. The title is set to the fixed reply
                        // label, and the content is shown as nickname, colon, content.
                        if (list.length() > 0) {
                            JSONObject jsonItem = list.optJSONObject(0);
                            int game_id = jsonItem.optInt("game_id");
                            String username = jsonItem.optString("username");
                            String nickname = jsonItem.optString("nickname");
                            String portrait = jsonItem.optString("portrait");
                            String content = jsonItem.optString("content");
                            String pid = jsonItem.optString("pid");   //父级ID
                            int support = jsonItem.optInt("support");
                            String createtime = jsonItem.optString("createtime");
                            int id = jsonItem.optInt("id");
                            int is_like = jsonItem.optInt("is_like");     //点赞
                            String parent_content = jsonItem.optString("parent_content");
                            int createtime_unix = jsonItem.optInt("createtime_unix");
                            tvCommentContent.setText(nickname + ":" + content);
                            tvCommentTitle.setText("回复我");
                            // Unlike the other two branches, this one passes createtime_unix as a
                            // decimal string directly to getTimeRange, with no dateToStamp2 step.
                            tvCommentTime.setText(TimeUtil.getTimeRange(createtime_unix+""));
                            tvCommentContent.setVisibility(View.VISIBLE);
                            // is_read comes from the data object, not the list item. A value of 0
                            // hides the comment dot and any other value shows it.
                            if (is_read == 0) {
                                ivCommentRed.setVisibility(View.GONE);
                            } else {
                                ivCommentRed.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty list sets only the placeholder title. The content view is
                            // made visible only in the non-empty branch.
                            tvCommentTitle.setText("暂无消息~");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }


        // Left empty, so network errors produce no message and leave every row with its earlier
        // text.
        @Override
        public void onFailure(String result, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("消息中心");
        // Sets a light status-bar mode and a translucent status bar for this screen.
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.translucent(this, 0);

    }


    /**
     * Requests run in onResume rather than in initData, so the previews and dots refresh every
     * time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With no auth token no request is sent, and the rows keep their layout defaults.
        if(AccountHelper.isAuthToken()){
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            // Both list requests receive the same map object, with page set to "1" for the first
            // page.
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.noticeList, netWorkCallback, map, "noticeList");    //公告
            HttpCom.POST(NetRequestURL.messageList, netWorkCallback, map, "messageList");     //玩家消息
            // The interactive-message request gets its own map containing only the token, with no
            // page entry.
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.forumReadList, netWorkCallback, map1, "forumReadList");     //互动消息
        }

    }


    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // DoubleClickListener splits taps into onSingleClick, which opens the notice list here,
        // and onFastClick, which shows a toast.
        llOfficalNotice.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(NewsActivity.this, OfficalNoficeActivity.class));
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击~");
            }
        });
        llTransactionNotice.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(NewsActivity.this, TransactionNoficeActivity.class));
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击~");
            }
        });

        // This listener switches on the view id, but only one case is handled and only one view is
        // given this listener. Its onFastClick is empty, so a tap routed there does nothing and
        // shows no toast.
        DoubleClickListener listener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {

                  case R.id.ll_transaction_interactive_news:
                        startActivity(new Intent( NewsActivity.this,InteractiveNewsActivity.class));
                        break;
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        };
        getLlTransactionInteractionNews.setOnClickListener(listener);


    }


}
