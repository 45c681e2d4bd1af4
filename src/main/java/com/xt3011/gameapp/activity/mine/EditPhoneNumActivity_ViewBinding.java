/*
 * Connects EditPhoneNumActivity's three bound fields (the title text, the right-hand icon and the
 * fragment container) to its layout, and clears them on unbind. The back icon is not bound here;
 * the activity finds it itself.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class EditPhoneNumActivity_ViewBinding implements Unbinder {
  private EditPhoneNumActivity target;

  public EditPhoneNumActivity_ViewBinding(EditPhoneNumActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneNumActivity_ViewBinding(EditPhoneNumActivity target, View source) {
    this.target = target;

    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.bindPhoneFrameLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_frame_layout, "field 'bindPhoneFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditPhoneNumActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.bindPhoneFrameLayout = null;
  }
}
