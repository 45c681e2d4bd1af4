/*
 * Connects EditRealNameActivity's view fields to the views in its layout and releases them again.
 * Each constructor assigns the ten fields by id from a source view, and unbind sets the same ten
 * fields to null.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class EditRealNameActivity_ViewBinding implements Unbinder {
  private EditRealNameActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every lookup fails.
   */
  public EditRealNameActivity_ViewBinding(EditRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the id under source and casts it to the given class.
   * The quoted field name appears in the exception ButterKnife raises when the view is missing or
   * has another type.
   */
  public EditRealNameActivity_ViewBinding(EditRealNameActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.layoutVerified = Utils.findRequiredViewAsType(source, R.id.layout_verified, "field 'layoutVerified'", LinearLayout.class);
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'editRealName'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tvVerified'", TextView.class);
    target.layoutNotVerified = Utils.findRequiredViewAsType(source, R.id.layout_not_verified, "field 'layoutNotVerified'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditRealNameActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.tvRealName = null;
    target.tvIdcard = null;
    target.layoutVerified = null;
    target.editRealName = null;
    target.editIdCard = null;
    target.tvVerified = null;
    target.layoutNotVerified = null;
  }
}
