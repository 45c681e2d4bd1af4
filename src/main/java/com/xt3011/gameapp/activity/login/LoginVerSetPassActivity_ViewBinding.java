/*
 * Connects the three view fields of LoginVerSetPassActivity to views in its layout by id and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * unbind nulls the fields and may be called only once.
 */
package com.xt3011.gameapp.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class LoginVerSetPassActivity_ViewBinding implements Unbinder {
  private LoginVerSetPassActivity target;

  @UiThread
  public LoginVerSetPassActivity_ViewBinding(LoginVerSetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerSetPassActivity_ViewBinding(LoginVerSetPassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is of another type, naming
    // the field in the message.
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.et_setpassword = Utils.findRequiredViewAsType(source, R.id.et_setpassword, "field 'et_setpassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerSetPassActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEyes = null;
    target.tvConfirm = null;
    target.et_setpassword = null;
  }
}
