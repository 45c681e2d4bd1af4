/*
 * Binds the five list, refresh and empty-state views of a DeleteOutRecord from the root view
 * passed in, and clears them again on unbind. The constructor stores the target so that unbind can
 * null the same fields later.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class DeleteOutRecord_ViewBinding implements Unbinder {
  private DeleteOutRecord target;

  /**
   * Each lookup is keyed by its resource id, and the quoted field name is what ButterKnife reports
   * when a required view is missing or has the wrong type. The source view must already hold all
   * five ids.
   */
  public DeleteOutRecord_ViewBinding(DeleteOutRecord target, View source) {
    this.target = target;

    target.recAllout = Utils.findRequiredViewAsType(source, R.id.rec_allout, "field 'recAllout'", RecyclerView.class);
    target.smartAllout = Utils.findRequiredViewAsType(source, R.id.smart_allout, "field 'smartAllout'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are. A second unbind call therefore finds null and
    // throws instead of clearing the fields twice.
    DeleteOutRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recAllout = null;
    target.smartAllout = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
