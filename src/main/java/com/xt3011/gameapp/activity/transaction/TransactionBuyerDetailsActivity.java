/*
 * Shows an unpaid purchase order to the buyer, with a five-minute payment countdown and buttons to
 * cancel or go on to payment. initData reads a TransactionBean from the launching intent, starts
 * the countdown from its creation time, and fills the bound views. Cancelling posts the order id
 * to the server; netWorkCallback handles the reply and closes the page on success. The countdown
 * runs on the shared CountDownTimerUtil instance, which closes the page when it ends and is
 * stopped again in onDestroy.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.TransactionBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CountDownTimerUtil;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 *      文件名:交易详情(买方)
 */
public class TransactionBuyerDetailsActivity extends BaseActivity {
    /**
     * Log tag passed to every LogUtils call in this class.
     */
    String TAG="TransactionBuyerDetailsActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.btn_play)
    TextView btnPlay;
    @BindView(R.id.tv_agame_name)
    TextView tvAgameName;
    @BindView(R.id.tv_Orderaccount)
    TextView tvOrderaccount;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gameservice)
    TextView tvGameservice;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_paddingPay)
    TextView tvPaddingPay;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    /**
     * Kept after initData so the pay-again button can forward the whole order to the next screen.
     */
    private TransactionBean item;
    /**
     * Order id copied out of item; it is the only order field the cancel request sends.
     */
    private int id;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_buyer_details;
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.translucent(this, 0);
        // Registers this page with TransactionActivityStackHelper alongside the other transaction
        // pages.
        TransactionActivityStackHelper.getInstance().put(this);
    }


    @Override
    public void initData() {
        // Precondition: the intent must carry a TransactionBean under "item", because every later
        // line here dereferences it.
        item = (TransactionBean) getIntent().getSerializableExtra("item");
        String createtime = item.getCreatetime();
        // The countdown starts before any view is filled; it only needs the creation time string.
        setCountdown(createtime);

        id = item.getId();
        String icon = item.getIcon();//封面
        String title = item.getTitle();
        String price = item.getPrice();//售价
        String payamount = item.getPayamount();//实付款
        String ordernumber = item.getOrdernumber();//订单号
        String ordernumberno = item.getOrdernumberno();
        String game_name = item.getGame_name();//游戏名称（下面）
        String nickname = item.getNickname();
        String game_server = item.getGame_server();//游戏区服
        String role_name = item.getRole_name();

        // Loads the cover into ivIcon with a corner radius of 20.
        Utils.loadImageOrGifRoundedCorners(icon,ivIcon,20);
        tvTitle.setText(title);
        tvGameName.setText(game_name);
        tvPrice.setText("¥ "+price);

        tvPayamount.setText(payamount);
        tvPayPrice.setText("¥ "+price);
        // The pending-payment line uses the listed price, not the paid amount shown in
        // tvPayamount.
        tvPaddingPay.setText("待付款   ¥"+price);

        // Shows ordernumberno, and the copy button reads its text back from this view rather than
        // from item.
        tvOrderaccount.setText(ordernumberno);
        tvAgameName.setText(game_name);
        tvNickname.setText(nickname);

        tvGameservice.setText(game_server);
        tvRoleName.setText(role_name);
        tvOrderTime.setText(createtime);

        //设置为DIN-Medium字体
        tvPayamount.setTypeface(Typeface.createFromAsset(getAssets(),"DIN-Medium.otf"));
        tvPrice.setTypeface(Typeface.createFromAsset(getAssets(),"DIN-Bold.otf"));
        
    }

    @Override
    public void initListener() {
        // One listener serves both the copy and back views and branches on the clicked view's id.
        View.OnClickListener onClickListener=v -> {
            switch (v.getId()){
                case R.id.tv_copy://复制
                    TextHelper.plainText(tvOrderaccount.getText().toString(),()->{
                        ToastUtil.showToast("复制成功~");
                    });
                    break;
                case R.id.iv_back://返回
                    finish();
                    break;
            }
        };
        tvCopy.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
        // Cancel and pay go through DoubleClickListener, which routes a tap to onFastClick (a
        // warning toast only) or onSingleClick (the real action), so a quick double tap does not
        // send two requests.
        btnCancel.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
            @Override
            protected void onSingleClick(View v) {
                LogUtils.d(TAG,"点击了取消订单~");
                HashMap<String, String> map = new HashMap<>();
                map.put("token",AccountHelper.getToken());
                map.put("id",String.valueOf(id));
                // The "setLowerbuy" tag is what netWorkCallback checks, so the two strings must
                // stay equal.
                HttpCom.POST(NetRequestURL.setLowerbuy, netWorkCallback, map, "setLowerbuy");
            }
        });
        btnPlay.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
            @Override
            protected void onSingleClick(View v) {
                // Pay again forwards both the order number and the whole bean; finish() below
                // removes this page, so going back from the next screen skips it.
                Intent i = new Intent(TransactionBuyerDetailsActivity.this, TransactionPayAgainActivity.class);
                i.putExtra("ordernumberno",item.getOrdernumberno());//订单号
                i.putExtra("item", item);
                startActivity(i);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Ends the timer on the same shared instance setCountdown started, so no tick or finish
        // callback reaches this page's views after it is destroyed.
        CountDownTimerUtil.getInstance().finishTimer();
        super.onDestroy();
    }

     //倒计时
    private void setCountdown(String countdowmTime) {
        // createtime must use this exact pattern, or parse throws and no countdown starts.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        // Formatting and then re-parsing the current time drops its milliseconds, so both times
        // are compared in whole seconds.
        String nowTime = df.format(new Date(System.currentTimeMillis()));// 获取当前系统时间
        LogUtils.d(TAG,"获取的时间：下单的时间："+countdowmTime+"当前时间"+nowTime);
        try {
            // Elapsed time since the order was placed, in ms: created 10:00:00 and now 10:02:00
            // gives diff = 120000.
            long diff = df.parse(nowTime).getTime() - df.parse(countdowmTime).getTime();//两个时间相减
            LogUtils.d(TAG,"时间差："+diff);
            //倒计时    一共倒计时 5分钟      300000毫秒
            CountDownTimerUtil.getInstance().doTimer(300000-diff, new CountDownTimerUtil.TimerCallBack() {
                @Override
                public void onTick(long millisUntilFinished, long hour, long minute, long second) {
                    tvHour.setText(hour+"");
                    tvMinute.setText(minute+"");
                    tvSecond.setText(second+"");
                    // Each value is written once, then rewritten with a leading zero when it is
                    // below 10, so 3 minutes shows as "03".
                    if(hour<10){
                        tvHour.setText("0"+hour);
                    }
                    if(minute<10){
                        tvMinute.setText("0"+minute);
                    }
                    if(second<10){
                        tvSecond.setText("0"+second);
                    }
                }

                @Override
                public void onFinish() {
                    // When the five minutes run out, the page closes itself.
                    finish();
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     *      文件描述：取消下单
     */
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Replies are filtered by the tag given to HttpCom.POST.
            if (tag.equals("setLowerbuy")){
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    // ResponseCodeUtils maps the raw server code, and only a result of 1 counts as
                    // success.
                    int codes = ResponseCodeUtils.checkCode(code);
                    String msg = json.optString("msg");
                    // In both branches the server's msg is shown, but only success closes the
                    // page.
                    if (codes == 1) {
                        ToastUtil.showToast(msg);
                        finish();
                    } else {
                        //异常或者显示数据异常
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onFailure(String ex, String tag) {
        }
        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
        }
    };
}
