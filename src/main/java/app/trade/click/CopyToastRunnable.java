/*
 * Shows a toast through CustomSnackBar once copying is done: action 0 says the password was
 * copied, and any other value says the account was copied.
 */
package app.trade.click;

import android.content.Context;

import app.snackbar.CustomSnackBar;

public final class CopyToastRunnable implements Runnable {
    
    public final int action;
    public final Context context;
    
    public CopyToastRunnable(Context context, int action) {
    
        this.action = action;
        this.context = context;
    }
    
    @Override
    public void run() {
    
        switch(this.action) {
            case 0:
                CustomSnackBar.makeToast(this.context, "密码复制成功!").show();
                break;
            default:
                CustomSnackBar.makeToast(this.context, "账号复制成功!").show();
                break;
        }
    }
}
