/*
 * Looks up the five views ShippedRecord needs by id from the inflated layout, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.xt3011.gameapp.fragment.transaction.iboughtit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class ShippedRecord_ViewBinding implements Unbinder {
  private ShippedRecord target;

  public ShippedRecord_ViewBinding(ShippedRecord target, View source) {
    this.target = target;

    // Each lookup is required, and the description string names the target field in the error
    // raised when the view is absent or of another type.
    target.smartAll = Utils.findRequiredViewAsType(source, R.id.smart_all, "field 'smartAll'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.recAll = Utils.findRequiredViewAsType(source, R.id.rec_all, "field 'recAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShippedRecord target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartAll = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
    target.recAll = null;
  }
}
