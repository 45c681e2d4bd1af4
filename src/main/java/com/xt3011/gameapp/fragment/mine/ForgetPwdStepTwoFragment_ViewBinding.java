/*
 * Connects the code field and the two buttons of a ForgetPwdStepTwoFragment layout to that
 * fragment's fields. Each lookup fails with the quoted field name if the id is missing or has the
 * wrong type. unbind nulls target and all three fields, and may run only once.
 */
package com.xt3011.gameapp.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ForgetPwdStepTwoFragment_ViewBinding implements Unbinder {
  private ForgetPwdStepTwoFragment target;

  public ForgetPwdStepTwoFragment_ViewBinding(ForgetPwdStepTwoFragment target, View source) {
    this.target = target;

    target.edtCode = Utils.findRequiredViewAsType(source, R.id.forget_code_edt, "field 'edtCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.forget_getcode_tv, "field 'tvGetCode'", TextView.class);
    target.toFinish = Utils.findRequiredViewAsType(source, R.id.forget_password_to_finish_tv, "field 'toFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.edtCode = null;
    target.tvGetCode = null;
    target.toFinish = null;
  }
}
