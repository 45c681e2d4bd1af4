/*
 * Shows each gift pack as a row with its title, description, claim progress and a claim button,
 * and turns a tap on the button into a claim request. convert decides the button's text and
 * background from the pack's status and remaining stock, and computes the percentage shown in the
 * text and progress bar. One shared callback handles every claim response. On success it copies
 * the returned data to the clipboard. It then asks the hosting activity to reload its gifts. A tap
 * on the row itself replaces the current screen with a fresh MyGiftInfoActivity for that pack.
 */
package com.xt3011.gameapp.adapter.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.mine.MyGiftInfoActivity;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyGiftInfoListAdapter extends BaseQuickAdapter<GiftListBean,BaseViewHolder>{
    /**
     * Overwritten by each convert call, so it always points at the holder bound most recently;
     * inside convert it is the same object as baseViewHolder.
     */
    private BaseViewHolder myhelper;
    /**
     * Overwritten on every bind with the latest item's game id; the click listener uses its own
     * local game_id taken from the item instead.
     */
    private int game_id;
    public MyGiftInfoListAdapter(List<GiftListBean> data, MyGiftInfoActivity context) {
        super(R.layout.adapter_my_giftinfo_list, data);
        // The hosting activity is kept so the callback can reach the clipboard service and call
        // loadGift, and the row click can finish and restart it.
        this.context = context;
    }
    /**
     * One instance serves every row, so a response carries no row identity; the tag passed to
     * HttpCom.POST selects the branch.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            try {
                // Responses with any other tag are ignored.
                if (tag.equals("getGiftPost")){
                    JSONObject jsonObject = new JSONObject(result);
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    // On code 1 the response's data string is placed on the clipboard as plain
                    // text and the user is told it was copied.
                    if (code ==1) {
                        String data = jsonObject.optString("data");
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", "" + data));
                        ToastUtil.showToast("礼包已领取，复制成功~");

                    }
                    // Runs for every getGiftPost response that parses, whatever its code, so the
                    // list is refreshed after failed claims too; a JSONException skips the reload.
                    context.loadGift();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };
    private MyGiftInfoActivity context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GiftListBean item) {
        myhelper = baseViewHolder;
        game_id = item.getGame_id();
        // Remaining stock over total as a percentage, truncated by the int cast: num 30 of numgift
        // 120 gives 25.0, so 25%; 1 of 3 gives 33.33, so 33%. With numgift 0 the float division
        // yields Infinity or NaN instead of throwing.
        float f =  ((float)item.getNum()/item.getNumgift()) * 100;
        final int num = item.getNum();
        int progress=(int)f;
        final int gift_status = item.getGift_status();
        LogUtils.d(TAG +"qwe" ,gift_status+"");
        // Status 1 shows the claimed label in gray. Statuses 0 and 2 are handled identically and
        // depend only on stock. Any other value leaves the button as the recycled view last had
        // it.
        if (gift_status ==1){
            baseViewHolder.setText(R.id.btn_receive,"已领取");
            myhelper.setBackgroundRes(R.id.btn_receive,R.drawable.btn_bg_gray);
        }else if (gift_status==0){
            if (num>0) {
                baseViewHolder.setText(R.id.btn_receive, "领取");
                myhelper.setBackgroundRes(R.id.btn_receive, R.drawable.btn_bg_orange);
            }else {
                baseViewHolder.setText(R.id.btn_receive,"已领完");
                myhelper.setBackgroundRes(R.id.btn_receive,R.drawable.btn_bg_gray);
            }

        }else if (gift_status==2){
            if (num>0) {
                baseViewHolder
                        .setText(R.id.btn_receive,"领取")
                        .setBackgroundRes(R.id.btn_receive,R.drawable.btn_bg_orange);
            }else {
                baseViewHolder.setText(R.id.btn_receive,"已领完");
                myhelper.setBackgroundRes(R.id.btn_receive,R.drawable.btn_bg_gray);
            }
        }

        baseViewHolder
                .setText(R.id.tv_presenter_title,"《"+item.getGamename()+"》"+item.getName())
                .setText(R.id.tv_gamePresenter_inteoduce,item.getContent())
                .setText(R.id.tv_gamedetails_presenter_speed,progress+"%")
                // 礼包领取
                .setOnClickListener(R.id.btn_receive, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final   int id = item.getId();
                        final   int game_id = item.getGame_id();
                        try {
                            // Only a user with a valid token may claim; otherwise, or if any step
                            // throws, the login screen is opened.
                            if (AccountHelper.isAuthToken()) {
                                // num was captured when the row was bound, so the stock check uses
                                // the count from the last bind, not a fresh one.
                                if (num>0){
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("game_id",game_id+"");
                                    params.put("gift_id",id+"");
                                    params.put("token", AccountHelper.getToken());
                                    // The result arrives in netWorkCallback.onSuccess under the
                                    // tag getGiftPost.
                                    HttpCom.POST(NetRequestURL.getGiftPost, netWorkCallback, params, "getGiftPost");
                                }else {
                                    ToastUtil.showToast("没库存了~");
                                }
                            }else {
                                Intent intent = new Intent(mContext, LoginVerActivity.class);
                                mContext.startActivity(intent);
                            }
                        }catch (Exception e){
                            Intent intent = new Intent(mContext, LoginVerActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });

        ProgressBar pro_gamint=    baseViewHolder.getView(R.id.pro_gamedetails_presenter);
        pro_gamint.setProgress(progress);
        baseViewHolder.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current activity is finished first, so the new detail screen replaces it
                // instead of stacking on top; item must be Serializable or Parcelable for putExtra
                // to accept it.
                context.finish();
                context.startActivity(new Intent(context, MyGiftInfoActivity.class)
                        .putExtra("gift_info",item));
            }
        });
    }
}
