/*
 * Binds the four views of ConfirmTwoPasswordActivity by id and clears them again. The one-argument
 * constructor searches the activity's decor view, and each lookup passes the field name to
 * Utils.findRequiredViewAsType for its error message. unbind nulls target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.uitls.CustomPasswordInputView;

public class ConfirmTwoPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private ConfirmTwoPasswordActivity target;

  public ConfirmTwoPasswordActivity_ViewBinding(ConfirmTwoPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmTwoPasswordActivity_ViewBinding(ConfirmTwoPasswordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.customInput2 = Utils.findRequiredViewAsType(source, R.id.custom_input2, "field 'customInput2'", CustomPasswordInputView.class);
  }

  @Override
  public void unbind() {
    ConfirmTwoPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.customInput2 = null;
  }
}
