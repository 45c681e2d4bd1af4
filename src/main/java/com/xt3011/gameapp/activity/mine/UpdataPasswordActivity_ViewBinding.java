/*
 * Butter Knife binding for UpdataPasswordActivity. The constructor looks up each bound view id and
 * assigns it to the matching activity field, and unbind clears those fields again.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class UpdataPasswordActivity_ViewBinding implements Unbinder {
  private UpdataPasswordActivity target;

  public UpdataPasswordActivity_ViewBinding(UpdataPasswordActivity target) {
    // Searches the whole window's decor view, so the ids may be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataPasswordActivity_ViewBinding(UpdataPasswordActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given type, naming
    // the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.layoutChangePassword = Utils.findRequiredViewAsType(source, R.id.layout_change_password, "field 'layoutChangePassword'", LinearLayout.class);
    target.layoutChangeTwoPassword = Utils.findRequiredViewAsType(source, R.id.layout_change_two_password, "field 'layoutChangeTwoPassword'", LinearLayout.class);
    target.tvUpPass = Utils.findRequiredViewAsType(source, R.id.tv_upPass, "field 'tvUpPass'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdataPasswordActivity target = this.target;
    // Unbinding a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.layoutChangePassword = null;
    target.layoutChangeTwoPassword = null;
    target.tvUpPass = null;
  }
}
