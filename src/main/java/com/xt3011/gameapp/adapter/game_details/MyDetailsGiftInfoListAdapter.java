/*
 * Binds gift-package rows for one game: name, description, remaining percentage with a progress
 * bar, and a claim button whose text and background follow the gift status and remaining stock.
 * Tapping the button opens login when there is no valid token, or posts a claim whose reply
 * arrives in the shared netWorkCallback tagged getGiftPost. A successful code copies the returned
 * data to the clipboard. Every reply that is handled there then calls the owning activity's
 * loadGift. Tapping the row opens a detail screen with the bound item attached.
 */
package com.xt3011.gameapp.adapter.game_details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.findgame.MyDetailsGiftInfoActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.mine.MyGiftInfoActivity;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 游戏礼包
 */

public class MyDetailsGiftInfoListAdapter extends BaseQuickAdapter<GiftListBean,BaseViewHolder> {

    /**
     * The owning activity, kept apart from the base adapter's mContext so that loadGift can be
     * called on it after a claim reply.
     */
    private MyDetailsGiftInfoActivity context;

    public MyDetailsGiftInfoListAdapter(List<GiftListBean> data, MyDetailsGiftInfoActivity context) {
        super(R.layout.adapter_my_giftinfo_list, data);
        this.context = context;
    }
    /**
     * Overwritten on every bind, so it refers to whichever row was bound last.
     */
    private BaseViewHolder myhelper;

    /**
     * Game id of the most recently bound item. The click handler reads its own game_id from the
     * item instead.
     */
    private int game_id;

    @Override
    protected void convert(BaseViewHolder helper, final GiftListBean item) {

        myhelper=helper;

        // Remaining share in whole percent, truncated: num 30 of numgift 120 gives 25. With
        // numgift 0 the float division gives Infinity, which casts to Integer.MAX_VALUE, or NaN
        // when num is also 0, which casts to 0.
        int i =  (int)((float)item.getNum() / (float)item.getNumgift() * 100);

        game_id = item.getGame_id();
        int num = item.getNum();
        int gift_status = item.getGift_status();

        // Status 1 shows the claimed style, while 0 and 2 both choose between claimable and sold
        // out by num. Any other status sets nothing, so the button keeps what the recycled view
        // last showed.
        if (gift_status == 1){//已领取
            helper.setText(R.id.btn_receive, "已领取");
            helper.setBackgroundRes(R.id.btn_receive, R.drawable.down_wait_shape);
        }else if(gift_status == 0){//说明没有领过
            if (num > 0){
                helper.setText(R.id.btn_receive, "领取");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.btn_bg_orange);
            }else{//已领完
                helper.setText(R.id.btn_receive, "已领完");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.down_wait_shape);
            }
        }else if (gift_status == 2){

            if (num > 0){
                helper.setText(R.id.btn_receive, "领取");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.btn_bg_orange);
            }else{//已领完
                helper.setText(R.id.btn_receive, "已领完");
                helper.setBackgroundRes(R.id.btn_receive, R.drawable.down_wait_shape);
            }

        }

        //赋值
        helper.setText(R.id.tv_presenter_title,item.getName())
                .setText(R.id.tv_gamePresenter_inteoduce,item.getContent())
                .setText(R.id.tv_gamedetails_presenter_speed,i+"%")
                .setOnClickListener(R.id.btn_receive, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int id = item.getId();
                        final int game_id = item.getGame_id();
                        //判断是否登录
                        try {
                            if (AccountHelper.isAuthToken()){//已登录

                                // Uses num as captured when this row was bound. The request
                                // carries game id, gift id and token.
                                if(num > 0){//礼包数量大于0，去领取
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("game_id",game_id+"");
                                    map.put("gift_id",id+"");
                                    map.put("token", AccountHelper.getToken());
                                    HttpCom.POST(NetRequestURL.getGiftPost, netWorkCallback, map, "getGiftPost");

                                }else{

                                    ToastUtil.showToast("没库存了~");

                                }


                            }else{//未登录

                                //去登录

                                Intent intent = new Intent(mContext,LoginVerActivity.class);
                                mContext.startActivity(intent);

                            }
                        } catch (Exception e) {
                            //未登录

                            //去登录

                            Intent intent = new Intent(mContext,LoginVerActivity.class);
                            // Any exception from the login check also leads to the login screen.
                            mContext.startActivity(intent);

                        }
                    }
                })
        ;

        /**
         * 设置进度
         */
        ((ProgressBar)helper.getView(R.id.pro_gamedetails_presenter)).setProgress(i);

        //item点击事件
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyGiftInfoActivity.class).putExtra("gift_info",item));
            }
        });

    }

    //接口回调
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {

            // The type tag tells this reply apart from other requests sharing the callback. Other
            // tags are ignored.
            if (type.equals("getGiftPost")){

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    int checkCode = ResponseCodeUtils.checkCode(code);
                    // Only a checkCode of 1 copies data to the clipboard and shows success. Any
                    // other code goes straight to the reload.
                    if (checkCode == 1){

                        String data = jsonObject.optString("data");

                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", data+"");
                        cm.setPrimaryClip(mClipData);


                        ToastUtil.showToast("礼包已领取，复制成功~");



                    }

                    // Reached for every parsed reply whatever its code, so loadGift runs after
                    // each claim attempt.
                    context.loadGift();


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable JSON shows a failure toast and still reloads.
                    ToastUtil.showToast("领取失败，请稍后重试~");
                    context.loadGift();
                }

            }

        }

        @Override
        public void onFailure(String msg, String type) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e, String type) {

        }
    };


}
