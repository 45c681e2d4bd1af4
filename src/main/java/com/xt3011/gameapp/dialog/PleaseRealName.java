/*
 * A prompt dialog about real-name verification, with a tv_noyet and a tv_set button. The public
 * constructors inflate dialog_pleaserealname. onCreate sets that view as content, binds both
 * buttons and gives them one DoubleClickListener. A click that reaches onSingleClick on tv_set
 * closes the dialog and opens EditRealNameActivity, while tv_noyet only closes it. Clicks routed
 * to onFastClick show a toast.
 */
package com.xt3011.gameapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.EditRealNameActivity;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;

public class PleaseRealName extends Dialog {


    @BindView(R.id.tv_noyet)
    TextView tvNoyet;
    @BindView(R.id.tv_set)
    TextView tvSet;


    /**
     * Set only by the two public constructors, and used as the content view in onCreate.
     */
    public View inflate;



    public PleaseRealName(Context context) {
        super(context);
        inflate = LinearLayout.inflate(context, R.layout.dialog_pleaserealname, null);
    }


    protected PleaseRealName(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This constructor inflates the layout that onCreate sets and binds views from.
     */
    public PleaseRealName(Context context, int themeResId) {
        super(context, themeResId);


        inflate = LinearLayout.inflate(context, R.layout.dialog_pleaserealname, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断api版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);

        // Placed after setContentView, because the binding looks the two buttons up in the
        // window's decor view.
        ButterKnife.bind(this);

        // A single listener handles both buttons by switching on the clicked view's id.
        // DoubleClickListener decides whether each click goes to onSingleClick or onFastClick.
        DoubleClickListener clickListener = new DoubleClickListener() {
             @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_noyet:
                        dismiss();
                        break;
                    case R.id.tv_set:
                        // Closing first is fine here, because getContext() still returns the
                        // dialog's context after dismiss().
                        dismiss();
                        getContext().startActivity(new Intent(getContext(), EditRealNameActivity.class));
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击~");

            }
        };
        tvNoyet.setOnClickListener(clickListener);
        tvSet.setOnClickListener(clickListener);
    }

}
