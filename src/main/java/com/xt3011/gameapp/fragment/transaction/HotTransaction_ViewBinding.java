/*
 * Generated ButterKnife binding that fills HotTransaction's recycler and error-layout fields from
 * the inflated view and nulls them on unbind.
 */
package com.xt3011.gameapp.fragment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class HotTransaction_ViewBinding implements Unbinder {
  private HotTransaction target;

  @UiThread
  public HotTransaction_ViewBinding(HotTransaction target, View source) {
    this.target = target;

    // Throws if the layout lacks the id, quoting the field name in the message.
    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTransaction target = this.target;
    // Unbinding twice throws, so each bind allows a single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRecycler = null;
    target.layoutError = null;
  }
}
