/*
 * A full-width popup for a permission prompt that animates with the AnimBottom style. Its
 * tv_obtain button runs the listener passed in. The constructor lowers the owning activity
 * window's alpha to 0.5, so the dimming starts at construction rather than when the popup is
 * shown. Only dismiss() puts full opacity back.
 */
package com.xt3011.gameapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xt3011.gameapp.R;

public class PermissionPopWindow extends PopupWindow {
    private View mMenuView;
    private Activity context;
    @BindView(R.id.tv_obtain)
    TextView tv_obtain;

    public PermissionPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_permission, null);
        ButterKnife.bind(this, mMenuView);
        tv_obtain.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being non-focusable, the popup does not take key input, so keys such as back keep going
        // to the activity. The fully transparent ColorDrawable gives the popup a background with
        // no visible fill.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss() runs first. Alpha 1 then restores the activity window that the
        // constructor set to 0.5.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
    }
}
