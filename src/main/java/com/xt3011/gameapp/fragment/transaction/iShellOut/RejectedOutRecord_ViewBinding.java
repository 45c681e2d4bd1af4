/*
 * Connects a RejectedOutRecord to the views in its inflated layout and later releases them. The
 * constructor looks up each view by id, casts it and stores it in the fragment's field, while
 * unbind nulls those fields and works once per binding.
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

public class RejectedOutRecord_ViewBinding implements Unbinder {
  private RejectedOutRecord target;

  public RejectedOutRecord_ViewBinding(RejectedOutRecord target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.recAllout = Utils.findRequiredViewAsType(source, R.id.rec_allout, "field 'recAllout'", RecyclerView.class);
    target.smartAllout = Utils.findRequiredViewAsType(source, R.id.smart_allout, "field 'smartAllout'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    RejectedOutRecord target = this.target;
    // target is cleared just below, so any later call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recAllout = null;
    target.smartAllout = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
