/*
 * Connects LoginVerActivity's annotated view fields to the views in its layout using ButterKnife.
 * The constructor looks up each id and assigns it to the matching field, and unbind later clears
 * every field and the target reference.
 */
package com.xt3011.gameapp.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class LoginVerActivity_ViewBinding implements Unbinder {
  private LoginVerActivity target;

  @UiThread
  public LoginVerActivity_ViewBinding(LoginVerActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerActivity_ViewBinding(LoginVerActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type; the quoted field name appears in
    // that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputVerCode = Utils.findRequiredViewAsType(source, R.id.et_input_ver_code, "field 'etInputVerCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    target.tvVerLine = Utils.findRequiredViewAsType(source, R.id.tv_ver_line, "field 'tvVerLine'", TextView.class);
    target.tvAccountRegister = Utils.findRequiredViewAsType(source, R.id.tv_account_register, "field 'tvAccountRegister'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvTipsPhone = Utils.findRequiredViewAsType(source, R.id.tv_tips_phone, "field 'tvTipsPhone'", TextView.class);
    target.tvTipsCode = Utils.findRequiredViewAsType(source, R.id.tv_tips_code, "field 'tvTipsCode'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginVerActivity target = this.target;
    // A second unbind call fails here because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivBack = null;
    target.etInputPhone = null;
    target.etInputVerCode = null;
    target.tvGetCode = null;
    target.tvPasswordLogin = null;
    target.tvVerLine = null;
    target.tvAccountRegister = null;
    target.tvAgreement = null;
    target.tvLogin = null;
    target.cbAgreement = null;
    target.tvTipsPhone = null;
    target.tvTipsCode = null;
  }
}
