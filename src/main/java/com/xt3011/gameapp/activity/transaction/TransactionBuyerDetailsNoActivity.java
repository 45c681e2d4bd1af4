/*
 * Shows a cancelled or failed purchase to the buyer. initData reads a TransactionBean from the
 * intent's "item" extra and fills the views, showing a time row only when the bean's seltime is
 * not "0". initListener wires back and copy; btnPlay and btnCancel are bound without listeners,
 * and this page has no timer or network call.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.TransactionBean;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

/**
 * 文件描述：交易详情（买方 失败）
 */
public class TransactionBuyerDetailsNoActivity extends BaseActivity {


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
    /**
     * Row holding the seltime value; initData hides it or shows it.
     */
    @BindView(R.id.ll_seltTime)
    LinearLayout llSeltTime;
    @BindView(R.id.tv_seltTime)
    TextView tvSeltTime;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_buyer_details_no;
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.translucent(this, 0);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Precondition: "item" must hold a TransactionBean; its fields are read without null
        // checks.
        TransactionBean item = (TransactionBean) intent.getSerializableExtra("item");
        String icon = item.getIcon();//封面
        String title = item.getTitle();
        String price = item.getPrice();//售价
        String payamount = item.getPayamount();//实付款
        String ordernumber = item.getOrdernumber();//订单号
        String game_name = item.getGame_name();//游戏名称（下面）
        String nickname = item.getNickname();
        String game_server = item.getGame_server();//游戏区服
        String role_name = item.getRole_name();
        String createtime = item.getCreatetime();

        String ordernumberno = item.getOrdernumberno();
        // seltime must not be null, because initData calls equals on it.
        String seltime = item.getSeltime();

        Utils.loadImageOrGifRoundedCorners(icon,ivIcon,20);
        tvTitle.setText(title);
        tvGameName.setText(game_name);
        tvPrice.setText("¥ "+price);

        tvPayamount.setText(payamount);
        tvPayPrice.setText("¥ "+price);
        // The cancelled-status line shows the listed price, as the unpaid page does, not the paid
        // amount.
        tvPaddingPay.setText("已取消   ¥"+price);

        tvOrderaccount.setText(ordernumberno);
        tvAgameName.setText(game_name);
        tvNickname.setText(nickname);

        tvGameservice.setText(game_server);
        tvRoleName.setText(role_name);
        tvOrderTime.setText(createtime);
//        判断是否显示时间
        if(seltime.equals("0")){
            llSeltTime.setVisibility(View.GONE);
        }else{
            llSeltTime.setVisibility(View.VISIBLE);
            tvSeltTime.setText(seltime);
        }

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
                    // Copies the displayed order number through TextHelper, which runs the
                    // callback that shows the toast.
                    TextHelper.plainText(tvOrderaccount.getText().toString(),()->{
                        ToastUtil.showToast("复制成功~");
                    });
                    break;
            }
        };
        ivBack.setOnClickListener(onClickListener);
        tvCopy.setOnClickListener(onClickListener);
    }
}
