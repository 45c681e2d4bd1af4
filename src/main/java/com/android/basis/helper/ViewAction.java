/*
 * Runs a small UI action on a view, chosen by action: 0 shows the soft keyboard for the view, and
 * every other value shows a copy-success snackbar on it.
 */
package com.android.basis.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.snackbar.CustomSnackBar;

public final class ViewAction implements Runnable {

    /**
     * Values 1, 2 and any unknown value end the message with '!', while 3 to 5 end it with '~'.
     */
    public final int action;
    public final View view;

    public ViewAction(int action, View view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // The view's own context supplies the input method service, so the view must still
                // be usable when this runs.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The view generally needs focus for the keyboard to appear.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 1:
                CustomSnackBar.makeSnackBarForView(view, "复制成功!").show();
                break;
            case 2:
                CustomSnackBar.makeSnackBarForView(view, "复制成功!").show();
                break;
            case 3:
                CustomSnackBar.makeSnackBarForView(view, "复制成功~").show();
                break;
            case 4:
                CustomSnackBar.makeSnackBarForView(view, "复制成功~").show();
                break;
            case 5:
                CustomSnackBar.makeSnackBarForView(view, "复制成功~").show();
                break;
            default:
                CustomSnackBar.makeSnackBarForView(view, "复制成功!").show();
                break;
        }
    }

}
