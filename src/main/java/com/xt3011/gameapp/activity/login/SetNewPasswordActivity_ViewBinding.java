/*
 * Binds SetNewPasswordActivity's annotated view fields to the views with matching ids and clears
 * them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.xt3011.gameapp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type, so
   * every bound field is non-null once this returns.
   */
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.cbSetpassEyes = Utils.findRequiredViewAsType(source, R.id.iv_setpass_eyes, "field 'cbSetpassEyes'", ImageView.class);
    target.cbConfirmEyes = Utils.findRequiredViewAsType(source, R.id.iv_confirm_eyes, "field 'cbConfirmEyes'", ImageView.class);
    target.tvDetermine = Utils.findRequiredViewAsType(source, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    target.etFirstPass = Utils.findRequiredViewAsType(source, R.id.et_firstPass, "field 'etFirstPass'", EditText.class);
    target.etLastPass = Utils.findRequiredViewAsType(source, R.id.et_lastPass, "field 'etLastPass'", EditText.class);
    target.tv_tips_atypism = Utils.findRequiredViewAsType(source, R.id.tv_tips_atypism, "field 'tv_tips_atypism'", TextView.class);
    target.tv_tips_error = Utils.findRequiredViewAsType(source, R.id.tv_tips_error, "field 'tv_tips_error'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared first and each field is then set to null
    // so the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.cbSetpassEyes = null;
    target.cbConfirmEyes = null;
    target.tvDetermine = null;
    target.etFirstPass = null;
    target.etLastPass = null;
    target.tv_tips_atypism = null;
    target.tv_tips_error = null;
  }
}
