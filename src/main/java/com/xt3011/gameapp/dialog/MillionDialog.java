/*
 * A two-button confirm dialog configured through setters. The title, message, message visibility,
 * button texts and click listeners are stored in fields and applied to the views only in onCreate.
 * onCreate runs once, when the dialog is first created, so every setter must be called before the
 * first show. Setter calls after that do not reach the views.
 */
package com.xt3011.gameapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xt3011.gameapp.R;

public class MillionDialog extends Dialog {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;

    /**
     * Root of dialog_million, inflated by the public constructors and passed to setContentView in
     * onCreate.
     */
    private View inflate;
    private String name;
    private String neirong;
    private String okStr;
    private String cancleStr;
    private boolean showContent = true;
    private View.OnClickListener okClick;
    private View.OnClickListener cancleCclick;



    public MillionDialog(Context context) {
        super(context);
        inflate = LinearLayout.inflate(context, R.layout.dialog_million, null);
    }


    protected MillionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Like the single-argument constructor, this one inflates the layout that onCreate sets and binds views from.
     */
    public MillionDialog(Context context, int themeResId) {
        super(context, themeResId);


        inflate = LinearLayout.inflate(context, R.layout.dialog_million, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断api版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);

        // Binding must follow setContentView, because the bound views are looked up in the
        // window's content.
        ButterKnife.bind(this);

        // A null or empty title hides the title view entirely rather than leaving a blank line.
        if (name != null && !name.equals("")) {
            title.setText(name);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // Message visibility depends on showContent alone. With showContent true and no message
        // set, the view shows empty text.
        if (showContent) {

            context.setText(neirong);
            context.setVisibility(View.VISIBLE);
        } else {
            context.setVisibility(View.GONE);
        }
        if (okStr != null&&!okStr.equals("")) {
            ok.setText(okStr);
        }
        if (cancleStr != null&&!cancleStr.equals("")) {
            cancel.setText(cancleStr);
        }
        // Clicks only run the stored listeners, which may be null. Neither button dismisses the
        // dialog by itself, so the listeners must call dismiss when the dialog should close.
        ok .setOnClickListener(okClick);
        cancel.setOnClickListener(cancleCclick);


    }

    public MillionDialog setTitle(String title) {
        this.name = title;
        return this;
    }

    public MillionDialog setContext(String title) {
        this.neirong = title;
        return this;
    }

    public MillionDialog setBool(boolean show) {
        this.showContent = show;
        return this;
    }

    /**
     * setOk and setCancel return nothing, so they cannot be chained like the other setters. Null
     * or empty text keeps the button label from the layout.
     */
    public void setOk(String okStr) {
        this.okStr = okStr;

    }
    public void setCancel(String cancleStr) {
        this.cancleStr = cancleStr;

    }

    public MillionDialog setOkListener(View.OnClickListener click) {
        this.okClick=click;
        return this;
    }
    public MillionDialog setCancleListener(View.OnClickListener click) {
        this.cancleCclick=click;
        return this;
    }


}
