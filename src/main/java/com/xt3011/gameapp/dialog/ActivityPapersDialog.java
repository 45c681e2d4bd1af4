/*
 * Shows a centered popup holding one image loaded from `content`, which is treated as an image or
 * GIF address. Tapping the image opens PapersInvestigationActivity with paper_type 2, sending the
 * user through LoginVerActivity first when AccountHelper.isAuthToken() is false. The close icon
 * dismisses the popup. The constructor inflates the layout and wires both clicks. onCreate, which
 * runs when the dialog is first created, sets the content view and the window's bar translucency,
 * size, position and dimming.
 */
package com.xt3011.gameapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.mine.PapersInvestigationActivity;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.Utils;

public class ActivityPapersDialog extends Dialog {

    /**
     * Root of pop_activity_layout, inflated without a parent in the constructor so that onCreate
     * can later hand it to setContentView.
     */
    private View view;
    public ActivityPapersDialog(final Context context, final int type, String name, final String moneyAll, final String content) {
        super(context, R.style.MillionDialogStyle);
        this.view = LayoutInflater.from(context) .inflate(R.layout.pop_activity_layout, null);
        LogUtils.loger("图片地址：", content);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView iv_no = (ImageView) view.findViewById(R.id.iv_no);
        Utils.loadImageOrGif(content,image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a token the screen opens and the popup closes at once. Otherwise the popup
                // stays open behind the login screen until the login callback reports success.
                if (AccountHelper.isAuthToken()) {
                  context.startActivity(new Intent(context,PapersInvestigationActivity.class).putExtra("paper_type",2));
                  dismiss();
                } else {
                    context.startActivity(new Intent(context, LoginVerActivity.class).putExtra("isJumpComment", 1));
                    // startActivity returns before the login screen runs, so registering the
                    // callback right after it still comes before any result. onFail is empty, so a
                    // failed login leaves the popup open.
                    LoginVerActivity.setLoginCallBack(new LoginCallBack() {
                        @Override
                        public void onSuccess(int id) {
                            context.startActivity(new Intent(context,PapersInvestigationActivity.class).putExtra("paper_type",2));
                            dismiss();
                        }
                        @Override
                        public void onFail(int id) {
                        }
                    });
                }
            }
        });
        //点击关闭dialog
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 21 and up get a transparent status bar plus translucent navigation. API 19 and 20
        // get translucent flags for both bars. Older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= 19) {//判断api版本
            if (Build.VERSION.SDK_INT >= 21) {//沉浸式状态栏用到的api
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        setContentView(view);
        /*
         * 获得窗体的属性
         */
        Window window = getWindow();
        if (window != null) {
            // These size and gravity edits change the window's attribute object in place. They
            // reach the window through the setAttributes call below, which receives the same
            // object fetched from the same window.
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                // 设置窗体高度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // 设置窗体宽度
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                // 设置窗体显示位置
                lp.gravity = Gravity.CENTER;
            }
        }
        setCanceledOnTouchOutside(true);       // 点击周围消失
        // 背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On the 0 to 1 scale of dimAmount, 0.8 darkens the content behind the popup heavily. The
        // amount only has an effect because FLAG_DIM_BEHIND is added.
        params.dimAmount = 0.8f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
