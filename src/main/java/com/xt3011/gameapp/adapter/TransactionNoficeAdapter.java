/*
 * Shows trade notifications, turning each one's type code into a title, its status into a text
 * colour (unread dark, read grey) and its creation time into a relative time label. A single tap,
 * if the user has an auth token, posts messageUpdate with the token and the notice id, and greys
 * the row at once. When the reply's code checks out as 1 and its msg is "成功", the details activity
 * opens. The notice passed to it is the one stored in noticeMessageBean by the last tap, a field
 * shared between the click listener and the network callback, so the last tap before a reply
 * decides what opens.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.messageNotification.TransactionNoficeDetailsActivity;
import com.xt3011.gameapp.bean.NoticeMessageBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 交易通知
 */
public class TransactionNoficeAdapter extends BaseQuickAdapter<NoticeMessageBean, BaseViewHolder> {
    /**
     * The list is also kept here so the click handler can look up the tapped notice by adapter
     * position.
     */
    public TransactionNoficeAdapter(List<NoticeMessageBean> data) {
        super(R.layout.item_transaction_nofice_layout, data);
        this.data=data;
    }
    List<NoticeMessageBean> data;
    private NoticeMessageBean noticeMessageBean;
    /**
     * Handles replies to the mark-as-read request. Only the success path does anything; failures
     * and cancels are ignored, so the details screen just does not open.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String data, String tag) {
            // Only replies tagged messageUpdate are handled here, which matches the tag used by
            // the POST below.
            if (tag.equals("messageUpdate")) {
                LogUtils.d(TAG, "修改的交易状态：" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // The server code goes through ResponseCodeUtils first, and the details screen
                    // needs both a result of 1 and the exact message "成功".
                    int code = ResponseCodeUtils.checkCode(json.optInt("code"));
                    if (code == 1 && json.optString("msg").equals("成功")) {
                        mContext.startActivity(new Intent(mContext, TransactionNoficeDetailsActivity.class).putExtra("item", noticeMessageBean));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onFailure(String e, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };
    @Override
    protected void convert(BaseViewHolder helper, NoticeMessageBean item) {
        try {
            // createtime is turned into a timestamp and then into a time-range label. If parsing
            // fails, the exception is printed and tv_time is left as it was.
            String timeFinal = TimeUtil.getTimeRange(TimeUtil.dateToStamp2("" + item.getCreatetime()));
            helper.setText(R.id.tv_time, timeFinal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_title = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_content, item.getMessage() + "");
        int type = item.getType();
        // Type codes 5 to 7 and any code not listed set no title here.
        switch (type) {
            case 1:
                //卖出成功
                tv_title.setText("卖出成功");
                break;
            case 2:
                //买入成功
                tv_title.setText("买入成功");
                break;
            case 3:
                // 审核成功
                tv_title.setText("审核成功");
                break;
            case 4:
                // 审核失败
                tv_title.setText("审核失败");
                break;
            case 8:
                // 退款申请
                tv_title.setText("退款申请");
                break;
            case 9:
                // 交易失败
                tv_title.setText("交易失败");
                break;
        }
        int status = item.getStatus();
        // Status 0 shows dark text and 1 shows light grey. Any other status leaves the colours as
        // they were.
        switch (status) {
            case 0:
                //未读
                tv_title.setTextColor(Color.parseColor("#555555"));
                tv_content.setTextColor(Color.parseColor("#555555"));
                break;
            case 1:
                //灰色
                tv_title.setTextColor(Color.parseColor("#D3D3D3"));
                tv_content.setTextColor(Color.parseColor("#D3D3D3"));
                break;
        }
        //点击事件
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        ll_item.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Saved for the network callback, which has no other way to know which notice was
                // tapped.
                noticeMessageBean = data.get(helper.getPosition());
                // Without an auth token a tap does nothing at all.
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("id", "" + item.getId());
                    HttpCom.POST(NetRequestURL.messageUpdate, netWorkCallback, map, "messageUpdate");
                    // The row is marked read and greyed before the server answers, so it stays
                    // grey even if the request fails.
                    item.setStatus(1);
                    tv_title.setTextColor(Color.parseColor("#D3D3D3"));
                    tv_content.setTextColor(Color.parseColor("#D3D3D3"));
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }

}
