/*
 * A prompt dialog about binding a phone number, with a tv_noyet and a tv_set button. The public
 * constructors inflate dialog_pleasebindphone. onCreate sets that view as content, binds the
 * buttons and gives both one DoubleClickListener. A click that reaches onSingleClick on tv_set
 * closes the dialog and opens EditPhoneNumActivity, while tv_noyet only closes it.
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
import com.xt3011.gameapp.activity.mine.EditPhoneNumActivity;
import com.xt3011.gameapp.uitls.DoubleClickListener;

public class PleaseBindPhone extends Dialog {


    @BindView(R.id.tv_noyet)
    TextView tvNoyet;
    @BindView(R.id.tv_set)
    TextView tvSet;


    /**
     * Set only by the two public constructors, and shown by onCreate as the dialog's content.
     */
    public View inflate;



    public PleaseBindPhone(Context context) {
        super(context);
        inflate = LinearLayout.inflate(context, R.layout.dialog_pleasebindphone, null);
    }


    protected PleaseBindPhone(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This constructor inflates the layout that onCreate sets and binds views from.
     */
    public PleaseBindPhone(Context context, int themeResId) {
        super(context, themeResId);


        inflate = LinearLayout.inflate(context, R.layout.dialog_pleasebindphone, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断api版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);

        // Must come after setContentView, since the binding finds the buttons through the window's
        // decor view.
        ButterKnife.bind(this);

        // Both buttons share this listener and are told apart by view id. DoubleClickListener
        // chooses between onSingleClick and onFastClick for each click.
        DoubleClickListener clickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_noyet:
                        dismiss();
                        break;
                    case R.id.tv_set:
                        // getContext() still returns the dialog's context after dismiss(), so
                        // closing first does not stop EditPhoneNumActivity from starting.
                        dismiss();

                        getContext().startActivity(new Intent(getContext(), EditPhoneNumActivity.class));
                        break;
                }
            }

            // No toast is shown here, unlike the real-name and Alipay prompts, so a click routed
            // to onFastClick has no visible effect.
            @Override
            protected void onFastClick(View v) {

            }
        };
        tvNoyet.setOnClickListener(clickListener);
        tvSet.setOnClickListener(clickListener);
    }

}
