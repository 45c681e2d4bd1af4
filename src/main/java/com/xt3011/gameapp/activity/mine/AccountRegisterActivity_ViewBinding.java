/*
 * Connects each view field of AccountRegisterActivity to the layout view with the matching id and
 * clears those fields again on unbind. The one-argument constructor searches the activity's decor
 * view, and the two-argument form searches any given root view. A required view that is missing or
 * of the wrong type makes binding fail instead of leaving the field null. unbind may be called
 * once; the target reference is cleared so a second call throws.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class AccountRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks that the bindings are already cleared.
     */
    private AccountRegisterActivity target;

    @UiThread
    public AccountRegisterActivity_ViewBinding(AccountRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountRegisterActivity_ViewBinding(AccountRegisterActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the id is not found or the
        // view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.edtUser = Utils.findRequiredViewAsType(source, R.id.account_register_user_edt, "field 'edtUser'", EditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.account_register_pwd_edt, "field 'edtPwd'", EditText.class);
        target.edtRepwd = Utils.findRequiredViewAsType(source, R.id.account_register_repwd_edt, "field 'edtRepwd'", EditText.class);
        target.accountRegisterToLogin = Utils.findRequiredViewAsType(source, R.id.account_register_to_login, "field 'accountRegisterToLogin'", TextView.class);
        target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tvAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountRegisterActivity target = this.target;
        // Guards against a second unbind, which would otherwise null the fields again without any
        // warning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.back = null;
        target.title = null;
        target.edtUser = null;
        target.edtPwd = null;
        target.edtRepwd = null;
        target.accountRegisterToLogin = null;
        target.tvToLogin = null;
        target.checkBox = null;
        target.tvAgreement = null;
    }
}
