/*
 * Connects the phone registration screen's views to the fields of PhoneRegisterActivity and clears
 * them again. The one-argument constructor passes the window's decor view to the two-argument one,
 * which looks up each of the twelve views by ID and casts it to the field's type. unbind releases
 * the same twelve fields and can succeed once per instance.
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

public class PhoneRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind; null afterwards marks the binding as cleared.
   */
  private PhoneRegisterActivity target;

  @UiThread
  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity,
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the ID is absent from
    // source or the view has a different type, so a layout change that drops one of these views
    // fails here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.phone_register_user_edt, "field 'edtUser'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.phone_register_pwd_edt, "field 'edtPwd'", EditText.class);
    target.edtRepwd = Utils.findRequiredViewAsType(source, R.id.phone_register_repwd_edt, "field 'edtRepwd'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.phone_register_code_edt, "field 'edtCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.phone_register_getcode_tv, "field 'tvGetCode'", TextView.class);
    target.phoneRegisterToLogin = Utils.findRequiredViewAsType(source, R.id.phone_register_to_login, "field 'phoneRegisterToLogin'", TextView.class);
    target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tvAgreement'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.titleBar = null;
    target.back = null;
    target.title = null;
    target.edtUser = null;
    target.edtPwd = null;
    target.edtRepwd = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.phoneRegisterToLogin = null;
    target.tvToLogin = null;
    target.tvAgreement = null;
    target.checkBox = null;
  }
}
