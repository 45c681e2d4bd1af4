/*
 * Shows an unpaid trading order and runs its five-minute payment countdown. initView registers the
 * activity with the transaction stack helper and may show a buyer-notice dialog, gated by a stored
 * day of month. initData reads the item bean, order number and creation time from the intent,
 * fills the labels and starts the countdown, which closes the screen when it runs out. The pay
 * button forwards the same item and order number to TransactionPayActivity. A shared
 * CountDownTimerUtil instance drives the timer and is stopped in onDestroy.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionActivityStackHelper;
import com.xt3011.gameapp.activity.transaction.TransactionPayActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mainfragment_transation.TransasactionDetailsBean;
import com.xt3011.gameapp.dialog.TransactionSellDialog;
import com.xt3011.gameapp.uitls.ConfigUtils;
import com.xt3011.gameapp.uitls.CountDownTimerUtil;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WaitingPayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;

    @BindView(R.id.btn_play)
    TextView btnPlay;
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
    @BindView(R.id.tv_paddingPay)
    TextView tvPaddingPay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_agame_name)
    TextView tvAgameName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gameservice)
    TextView tvGameservice;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.tv_Orderaccount)
    TextView tvOrderaccount;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Null when the intent carries no "item"; initData then leaves every label empty.
     */
    private TransasactionDetailsBean item;
    private String TAG = "WaitingPayActivity";
    private String ordernumberno;
    private String createtime;

    @Override
    public int getLayout() {
        return R.layout.activity_waiting_pay;
    }

    ConfigUtils configUtils;
    /**
     * Today's day of month (1–31), computed only once, when configUtils is first created.
     */
    int day;

    @Override
    public void initView() {
        TransactionActivityStackHelper.getInstance().put(this);
        if (configUtils == null) {
            configUtils = new ConfigUtils(this);
            Calendar c = Calendar.getInstance();
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        // The dialog shows whenever the stored value differs from today. Stored 0 never matches,
        // because days run from 1 to 31. Only the day of month is kept, so a tick on the 5th also
        // hides the dialog on the 5th of the following month.
        if (configUtils.getInt("TransactionIsPop", 0) != day) {
            transactionSellDialog = new TransactionSellDialog(this, R.id.my, "买家须知", R.drawable.icon_ibuyer);
            transactionSellDialog.show();
            transactionSellDialog.setCheckBoxListener((v, isCheckBox) -> {
                // The day is read again at tick time, so it can differ from day if the screen
                // stayed open past midnight.
                int cday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if (isCheckBox) {
                    configUtils.put("TransactionIsPop", cday);
                } else {
                    // Unticking stores 0, so the dialog appears again on the next visit.
                    configUtils.put("TransactionIsPop", 0);
                }
            });
        }
    }

    TransactionSellDialog transactionSellDialog;

    @Override
    public void initListener() {

        // One listener serves both the back and copy buttons and dispatches on the view id.
        View.OnClickListener oneClickListener = view -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    //返回
                    finish();
                    break;
                case R.id.tv_copy:
                    //复制订单号
                    String trim = tvOrderaccount.getText().toString();
                    TextHelper.plainText(trim, () -> {
                        ToastUtil.showToast("复制成功~");
                    });
                    break;
            }
        };
        ivBack.setOnClickListener(oneClickListener);
        // Only onSingleClick opens the pay screen; onFastClick just shows a toast.
        btnPlay.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(WaitingPayActivity.this, TransactionPayActivity.class).putExtra("item", item).putExtra("ordernumberno", ordernumberno));
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
        tvCopy.setOnClickListener(oneClickListener);
    }

    @Override
    public void initData() {
        item = (TransasactionDetailsBean) getIntent().getSerializableExtra("item");
        ordernumberno = getIntent().getStringExtra("ordernumberno");
        LogUtils.d(TAG, "获取的订单号(下单的)：" + ordernumberno);
        createtime = getIntent().getStringExtra("createtime");
        // createtime must match "yyyy-MM-dd HH:mm:ss", or setCountdown cannot parse it and no
        // timer starts.
        tvOrderTime.setText(createtime);
        //返回 时间:进入时间+5分钟
        //状态：当前时间 - 下单时间 <5分
        //封装数据
        String icon = "";
        String title = "";
        String game_name = "";
        String price = "";
        String payamount = "";
        String ordernumber = "";
        String nickname = "";
        String game_server = "";
        String role_name = "";
        // With no item, every value stays "", so the labels show blank text and bare "¥ " prices.
        if (item != null) {
            icon = item.getIcon();
        }
        if (item != null) {
            title = item.getTitle();
        }
        if (item != null) {
            price = item.getPrice();
        }
        if (item != null) {
            payamount = item.getPayamount();
        }
        if (item != null) {
            ordernumber = item.getOrdernumber();
        }
        if (item != null) {
            game_name = item.getGame_name();
        }
        if (item != null) {
            nickname = item.getNickname();
        }
        if (item != null) {
            game_server = item.getGame_server();
        }
        if (item != null) {
            role_name = item.getRole_name();
        }
        // An empty icon skips the load and leaves ivIcon as the layout defines it.
        if (!TextHelper.isEmpty(icon)) {
            Utils.loadImageOrGifRoundedCorners(icon, ivIcon, 20);
        }
        tvTitle.setText(title);
        tvGameName.setText(game_name);
        tvPrice.setText("¥ " + price);
        // Typeface.createFromAsset throws if the font file is missing from assets.
        tvPrice.setTypeface(Typeface.createFromAsset(this.getAssets(), "DIN-Bold.otf"));
        tvPayamount.setText(payamount);
        tvPayamount.setTypeface(Typeface.createFromAsset(this.getAssets(), "DIN-Medium.otf"));
        tvPayPrice.setText("¥ " + price);
        tvPaddingPay.setText("待付款   ¥" + price);
        tvOrderaccount.setText(ordernumberno);
        tvAgameName.setText(game_name);
        tvNickname.setText(nickname);
        tvGameservice.setText(game_server);
        tvRoleName.setText(role_name);
        setCountdown();

    }

    private void setCountdown() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String t1 = createtime;
        String t2 = sdf.format(date);
        LogUtils.d(TAG, "获取的时间：下单的时间：" + createtime + "当前时间" + t2);
        try {
            // Formatting the current time and parsing it back drops its milliseconds, so both ends
            // are compared at whole-second precision in the device time zone.
            Date start = sdf.parse(t2);
            Date end = sdf.parse(t1);
            //求出相差的毫秒数
            long longTime = start.getTime() - end.getTime();
            LogUtils.d(TAG, "时间差：" + longTime);
            // 5分钟付款时限减去已过去的时间
            CountDownTimerUtil.getInstance().doTimer(300000L - longTime, new CountDownTimerUtil.TimerCallBack() {
                @Override
                public void onTick(long millisUntilFinished, long hours, long minutes, long second) {
                    // The unpadded value is set first, then single digits are overwritten with a
                    // leading zero, so 7 becomes "07" and 12 stays "12".
                    tvHour.setText(hours + "");
                    tvMinute.setText(minutes + "");
                    tvSecond.setText(second + "");
                    if (hours < 10) {
                        tvHour.setText("0" + hours);
                    }
                    if (minutes < 10) {
                        tvMinute.setText("0" + minutes);
                    }
                    if (second < 10) {
                        tvSecond.setText("0" + second);
                    }
                }

                @Override
                public void onFinish() {
                    // Leaves the screen once the payment window has run out.
                    finish();
                }
            });
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed; no timer runs and the time
            // labels keep their layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared timer so it does not keep calling back into this destroyed activity's
        // views.
        CountDownTimerUtil.getInstance().finishTimer();
    }
}
