/*
 * Finds each view that LoginActivity marks with BindView under a root view and assigns it to the
 * matching field. The lookup fails with the given field description when a view is missing or of
 * the wrong type. unbind later nulls those same fields and forbids a second call.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; null afterwards marks the bindings as gone.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.loginUserIcon = Utils.findRequiredViewAsType(source, R.id.login_user_icon, "field 'loginUserIcon'", ImageView.class);
    target.loginUserEdt = Utils.findRequiredViewAsType(source, R.id.login_user_edt, "field 'loginUserEdt'", EditText.class);
    target.loginPwdIcon = Utils.findRequiredViewAsType(source, R.id.login_pwd_icon, "field 'loginPwdIcon'", ImageView.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    target.loginRecord = Utils.findRequiredViewAsType(source, R.id.iv_login_record, "field 'loginRecord'", ImageView.class);
    target.loginIvEye = Utils.findRequiredViewAsType(source, R.id.login_iv_eye, "field 'loginIvEye'", ImageView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    target.loginAccountRegister = Utils.findRequiredViewAsType(source, R.id.login_account_register, "field 'loginAccountRegister'", TextView.class);
    target.loginPhoneRegister = Utils.findRequiredViewAsType(source, R.id.login_phone_register, "field 'loginPhoneRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the activity.
    this.target = null;

    // Nulls every view field assigned in the constructor, so the activity no longer holds the
    // views.
    target.titleBar = null;
    target.back = null;
    target.title = null;
    target.loginUserIcon = null;
    target.loginUserEdt = null;
    target.loginPwdIcon = null;
    target.loginPwdEdt = null;
    target.loginRecord = null;
    target.loginIvEye = null;
    target.tvForgetPassword = null;
    target.tvToLogin = null;
    target.loginAccountRegister = null;
    target.loginPhoneRegister = null;
  }
}
