/*
 * Binds the @BindView fields of AccountRegisterActivity. For each field it looks up the view id
 * under a root view, checks the type and stores it in the field. unbind clears every field.
 */
package com.xt3011.gameapp.activity.login;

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
   * Holds the activity whose fields were filled; it becomes null on unbind so a second unbind can
   * be detected.
   */
  private AccountRegisterActivity target;

  @UiThread
  public AccountRegisterActivity_ViewBinding(AccountRegisterActivity target) {
    // With no root view given, lookups search the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRegisterActivity_ViewBinding(AccountRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class. The quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.account_register_user_edt, "field 'edtUser'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.account_register_pwd_edt, "field 'edtPwd'", EditText.class);
    target.edtRepwd = Utils.findRequiredViewAsType(source, R.id.account_register_repwd_edt, "field 'edtRepwd'", EditText.class);
    target.accountRegisterToLogin = Utils.findRequiredViewAsType(source, R.id.account_register_to_login, "field 'accountRegisterToLogin'", TextView.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tvAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRegisterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are set to null so the activity no longer holds views after unbinding.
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
