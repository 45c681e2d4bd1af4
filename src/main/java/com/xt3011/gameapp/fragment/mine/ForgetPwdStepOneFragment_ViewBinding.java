/*
 * Wires the views of a ForgetPwdStepOneFragment layout into that fragment's fields and releases
 * them again. The constructor looks up each id under source, checks its type and stores it on
 * target. A view that is missing or of the wrong type raises an error naming the quoted field.
 */
package com.xt3011.gameapp.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ForgetPwdStepOneFragment_ViewBinding implements Unbinder {
  private ForgetPwdStepOneFragment target;

  public ForgetPwdStepOneFragment_ViewBinding(ForgetPwdStepOneFragment target, View source) {
    this.target = target;

    target.edtUser = Utils.findRequiredViewAsType(source, R.id.forget_user_edt, "field 'edtUser'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_edt, "field 'edtPwd'", EditText.class);
    target.edtRepwd = Utils.findRequiredViewAsType(source, R.id.forget_repwd_edt, "field 'edtRepwd'", EditText.class);
    target.toNext = Utils.findRequiredViewAsType(source, R.id.forget_password_to_next_tv, "field 'toNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdStepOneFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUser = null;
    target.edtPwd = null;
    target.edtRepwd = null;
    target.toNext = null;
  }
}
