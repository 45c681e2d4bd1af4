/*
 * Renders official notices as rows with a relative time, title, content and an optional rounded
 * cover, and dims the text once a notice is read. A tap from a logged-in user posts a noticeUpdate
 * request, greys the row at once and keeps the clicked bean in a field. The shared netWorkCallback
 * opens the details screen with that bean when the server reports success. Without a login the tap
 * opens the login screen instead.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.messageNotification.OfficalNoficeDetailsActivity;
import com.xt3011.gameapp.bean.NoticeListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class OfficalNoficeAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {
    /**
     * Same list that is given to the base adapter; the click handler looks rows up in it by holder
     * position.
     */
    List<NoticeListBean> data;
    /**
     * Holds the most recently tapped notice. The callback reads it when the reply arrives, so
     * after two quick taps on different rows the details open for the later one.
     */
    private NoticeListBean noticeListBean;
    private String TAG = "OfficalNoficeAdapter";

    public OfficalNoficeAdapter(List<NoticeListBean> data) {
        super(R.layout.item_offical_nofice_layout, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        try {
            // createtime is turned into a string, parsed to a timestamp and formatted as a range.
            // On a ParseException the trace is printed and tv_time keeps whatever it showed
            // before.
            helper.setText(R.id.tv_time, TimeUtil.getTimeRange(TimeUtil.dateToStamp2(item.getCreatetime() + "")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        helper.setText(R.id.tv_content, item.getContent());

        ImageView iv_image = helper.getView(R.id.iv_image);

        // Without a cover the image is hidden so the row collapses; otherwise it is loaded with a
        // corner value of 5.
        if (item.getCover() == null || item.getCover() == "" || item.getCover().equals("")) {
            iv_image.setVisibility(View.GONE);

        } else {
            iv_image.setVisibility(View.VISIBLE);
            Utils.loadImageGlideRound(item.getCover(), iv_image, 5);
        }

        // 0 gives the darker #555555 and 1 the lighter #D3D3D3. Any other value leaves the colours
        // the recycled view already had.
        switch (item.getIs_look()) {
            case 0:
                tv_title.setTextColor(Color.parseColor("#555555"));
                tv_content.setTextColor(Color.parseColor("#555555"));
                break;
            case 1:
                tv_title.setTextColor(Color.parseColor("#D3D3D3"));
                tv_content.setTextColor(Color.parseColor("#D3D3D3"));
                break;

        }
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        ll_item.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int position = helper.getPosition();
                noticeListBean = data.get(position);
                if (AccountHelper.isAuthToken()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("id", item.getId() + "");
                    // The notice is marked read and re-coloured right after posting, before the
                    // server answers, so the row stays grey whatever the reply.
                    HttpCom.POST(NetRequestURL.noticeUpdate, netWorkCallback, params, "noticeUpdate");
                    item.setIs_look(1);
                    tv_title.setTextColor(Color.parseColor("#D3D3D3"));
                    tv_content.setTextColor(Color.parseColor("#D3D3D3"));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginVerActivity.class));
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }

        });

    }

    /**
     * One callback serves every row; the "noticeUpdate" tag ties a response to the request made in
     * the click handler.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String token) {
            if (token.equals("noticeUpdate")) {
                LogUtils.d(TAG, "修改公告状态：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // ResponseCodeUtils maps the raw code. Only the value 1 opens
                    // OfficalNoficeDetailsActivity with the stored bean under the "item" extra;
                    // every other result shows the server's msg as a toast.
                    int checkCode = ResponseCodeUtils.checkCode(code);
                    String msg = jsonObject.optString("msg");
                    switch (checkCode) {
                        case 1:
                            mContext.startActivity(new Intent(mContext, OfficalNoficeDetailsActivity.class)
                                    .putExtra("item", noticeListBean)
                            );
                            break;
                        default:
                            ToastUtil.showToast(msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        // Failures and cancellations are ignored, so nothing opens and no message shows.
        @Override
        public void onFailure(String token, String result) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String token) {

        }


    };
}
