/*
 * Connects EditEmailActivity's five bound view fields to views in its layout, and clears them on
 * unbind. Each required lookup fails immediately if the id is absent or the view has another type.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditEmailActivity_ViewBinding(EditEmailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    target.tvSaveEmail = Utils.findRequiredViewAsType(source, R.id.tv_save_email, "field 'tvSaveEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    EditEmailActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.editTextEmail = null;
    target.tvSaveEmail = null;
  }
}
