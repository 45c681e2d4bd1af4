/*
 * Binds the list, refresh layout, empty-state layout, image and text views of a
 * TobeauditedOutRecord to its @BindView fields by id, and clears them on unbind. The fragment's
 * callback checks smartAllout for null, because after unbind these fields no longer hold views.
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

public class TobeauditedOutRecord_ViewBinding implements Unbinder {
  private TobeauditedOutRecord target;

  public TobeauditedOutRecord_ViewBinding(TobeauditedOutRecord target, View source) {
    this.target = target;

    target.recAllout = Utils.findRequiredViewAsType(source, R.id.rec_allout, "field 'recAllout'", RecyclerView.class);
    target.smartAllout = Utils.findRequiredViewAsType(source, R.id.smart_allout, "field 'smartAllout'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    TobeauditedOutRecord target = this.target;
    // Unbinding works once: the target reference is cleared before the fields, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recAllout = null;
    target.smartAllout = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
