/*
 * Shows a finished purchase to the buyer, read-only. initData takes the TransactionBean from the
 * intent's "item" extra and fills the views, including the finish time, and initListener wires
 * only back and copy. There is no timer or network call here, and btnPlay and btnCancel are bound
 * but get no listeners.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.TransactionBean;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

/***
 *      文件名:交易详情(买方 已完成)
 */
public class TransactionBuyerDetailsCompletedActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_play)
    TextView btnPlay;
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
    @BindView(R.id.tv_finishTime)
    TextView tv_finishTime;

    @Override
    public int getLayout() {
        // This page uses the activity_transaction_choose_games_completed layout.
        return R.layout.activity_transaction_choose_games_completed;
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.translucent(this, 0);
    }
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Precondition: "item" must hold a TransactionBean; every field below is read from it
        // without a null check.
        TransactionBean item = (TransactionBean) intent.getSerializableExtra("item");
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
        String createtime = item.getCreatetime();
        String finishtime = item.getFinishtime();
        Utils.loadImageOrGifRoundedCorners(icon,ivIcon,20);
        tvTitle.setText(title);
        tvGameName.setText(game_name);
        tvPrice.setText("¥ "+price);

        tvPayamount.setText(payamount);
        tvPayPrice.setText("¥ "+price);
        // Unlike the unpaid and cancelled pages, this line shows the paid amount (payamount), not
        // the listed price.
        tvPaddingPay.setText("实付款   ¥"+payamount);

        tvOrderaccount.setText(ordernumberno);
        tvAgameName.setText(game_name);
        tvNickname.setText(nickname);

        tvGameservice.setText(game_server);
        tvRoleName.setText(role_name);
        tvOrderTime.setText(createtime);
        // The finish time appears only on this completed page.
        tv_finishTime.setText(finishtime);

         //设置为DIN-Medium字体
         tvPayamount.setTypeface(Typeface.createFromAsset(getAssets(),"DIN-Medium.otf"));
         // tvPrice gets the bold DIN face while tvPayamount gets the medium one.
         tvPrice.setTypeface(Typeface.createFromAsset(getAssets(),"DIN-Bold.otf"));
    }

    @Override
    public void initListener() {
//        点击事件
        View.OnClickListener onClickListener=v -> {
            switch (v.getId()){
                case R.id.iv_back://返回
                    finish();
                    break;
                case R.id.tv_copy://复制
                    // Copies the order number as displayed in tvOrderaccount.
                    String orderNumber = tvOrderaccount.getText().toString();
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", orderNumber);
                    // Writes to the system clipboard directly as plain text labelled "Label",
                    // instead of using TextHelper as the other two pages do.
                    cm.setPrimaryClip(myClip);
                    ToastUtil.showToast("复制成功~");
                    break;
            }

        };
        ivBack.setOnClickListener(onClickListener);
        tvCopy.setOnClickListener(onClickListener);
    }
}
