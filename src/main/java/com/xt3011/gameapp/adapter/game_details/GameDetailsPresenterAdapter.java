/*
 * Binds gift-pack rows for a game's gift screen, which is owned by a DetailsGiftActivity, and
 * handles claiming a gift. convert fills each row with its title, content, percentage, progress
 * bar and claim-button state, and attaches click listeners. A claim tap with a valid token posts
 * the game, gift and token to the gift endpoint. The shared netWorkCallback copies the returned
 * data to the clipboard when the code succeeds, then asks the activity to reload through
 * initPresenter, using the game_id field that convert last wrote.
 */
package com.xt3011.gameapp.adapter.game_details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.findgame.MyDetailsGiftInfoActivity;
import com.xt3011.gameapp.activity.gamedetails.DetailsGiftActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class GameDetailsPresenterAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {


    /**
     * Every convert call overwrites this, so after binding it holds the game id of the most
     * recently bound row; the claim callback passes that value to initPresenter.
     */
    int game_id;
    /**
     * Typed as DetailsGiftActivity rather than Context because the callback calls its
     * initPresenter after each claim response.
     */
    DetailsGiftActivity context;

    public GameDetailsPresenterAdapter(DetailsGiftActivity context) {
        super(R.layout.item_gamedetails_presenter_rec);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {
        TextView tv=helper.itemView.findViewById(R.id.tv_gamedetails_presenter_speed);
        // Float percentage num/numgift*100: num 30 of numgift 120 gives 25.0, shown as 25% after
        // the int cast. A numgift of 0 gives Infinity, or NaN when num is also 0, and the int cast
        // turns these into Integer.MAX_VALUE or 0.
        float progress=item.getNum()*1.0f/item.getNumgift()*100;
        game_id=item.getGame_id();
        int num=item.getNum();
        int gift_status=item.getGift_status();
        tv.setVisibility(View.VISIBLE);
        // Status 1 always shows the claimed label. Statuses 0 and 2 both depend on num: an orange
        // claim button while num is above 0, the grey sold-out label otherwise. Any other status
        // leaves the button text and background as the recycled view last had them.
        if (gift_status==1){
            helper.setText(R.id.btn_receive, "已领取");
            helper.setBackgroundRes(R.id.btn_receive, R.drawable.down_wait_shape);
        }else if (gift_status==0){
            if (num>0){
                helper.setText(R.id.btn_receive, "领取");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.btn_bg_orange);
            }else {
                helper.setText(R.id.btn_receive, "已领完");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.down_wait_shape);
            }
        }else if (gift_status==2){
            if (num>0){
                helper.setText(R.id.btn_receive, "领取");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.btn_bg_orange);
            }else {
                helper.setText(R.id.btn_receive, "已领完");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.down_wait_shape);
            }
        }
        helper
                .setText(R.id.tv_presenter_title, item.getName())
                .setText(R.id.tv_gamePresenter_inteoduce, item.getContent())
                .setText(R.id.tv_gamedetails_presenter_speed, (int)progress+"%");

        TextView idNext = helper.getView(R.id.btn_receive);
        // The listener is rebuilt on each bind and captures this row's item and num, so a tap acts
        // on the stock count from the last bind.
        idNext.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                    int gift_id=item.getId();
                    int gameid=item.getGame_id();
                try{
                    // Without a valid token the tap opens the login screen and sends nothing; an
                    // exception anywhere in the try block also falls back to the login screen.
                    if (AccountHelper.isAuthToken()==true){
                        //领取
                        if (num>0){
                            //先判断是否有库存
                            HashMap<String,String> map=new HashMap<>();
                            map.put("game_id",gameid+"");
                            map.put("gift_id",gift_id+"");
                            map.put("token", AccountHelper.getToken());
                            // onSuccess matches on the tag getGiftPost; every row shares
                            // netWorkCallback for the response.
                            HttpCom.POST(NetRequestURL.getGiftPost, netWorkCallback, map,"getGiftPost");
                        }else {
                            ToastUtil.showToast("没库存了~");
                        }
                    }else {
                        Intent intent = new Intent(mContext, LoginVerActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                }catch (Exception e){
                    Intent intent = new Intent(mContext, LoginVerActivity.class);
                    mContext.startActivity(intent);
                }


            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
        ProgressBar progressBar = helper.getView(R.id.pro_gamedetails_presenter);
        progressBar.setProgress((int)progress);

        RelativeLayout root_layout = helper.getView(R.id.root_layout);
        root_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                    switch (v.getId()){
                        case R.id.root_layout:
                            // Passes the whole item as the gift_info extra, which putExtra accepts
                            // only because GiftListBean is Serializable or Parcelable.
                            mContext.startActivity(new Intent(mContext, MyDetailsGiftInfoActivity.class).putExtra("gift_info",item));
                            break;
                    }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });

    }
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getGiftPost")){
                try {
                    //领取
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    // Only a code for which checkCode returns 1 copies data and shows the success
                    // toast; other codes skip both but still reload below.
                    if (ResponseCodeUtils.checkCode(code)==1){
                        String data = object.optString("data");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", data + "");
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);

                        ToastUtil.showToast("礼包已领取，复制成功~");
                    }
                    // The reload runs for every parsed response, so row states and counts follow
                    // the server after a claim attempt.
                    context.initPresenter(game_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response shows a failure toast and still reloads.
                    ToastUtil.showToast("领取失败，请稍后重试~");
                    context.initPresenter(game_id);
                }
            }
        }

        @Override
        public void onFailure(String s, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e, String tag) {

        }
    };



}
