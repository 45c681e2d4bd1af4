/*
 * Fills LoginAccountActivity's nine view fields by looking up each id under a root view and
 * casting it to the field's declared type. The one-argument constructor uses the activity window's
 * decor view as that root, and findRequiredViewAsType reports the quoted field description when an
 * id is missing or mistyped. unbind reverses the binding once and throws if called again.
 */
package com.xt3011.gameapp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class LoginAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginAccountActivity target;

  public LoginAccountActivity_ViewBinding(LoginAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAccountActivity_ViewBinding(LoginAccountActivity target, View source) {
    this.target = target;

    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    target.tvVerLine = Utils.findRequiredViewAsType(source, R.id.tv_ver_line, "field 'tvVerLine'", TextView.class);
    target.tvAccountRegister = Utils.findRequiredViewAsType(source, R.id.tv_account_register, "field 'tvAccountRegister'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so a repeated unbind throws
    // instead of touching the activity again.
    this.target = null;

    target.etInputPhone = null;
    target.etInputPassword = null;
    target.ivEyes = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.tvPhoneLogin = null;
    target.tvVerLine = null;
    target.tvAccountRegister = null;
    target.ivBack = null;
  }
}
