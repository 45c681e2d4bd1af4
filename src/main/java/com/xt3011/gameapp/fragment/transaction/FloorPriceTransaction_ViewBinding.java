/*
 * Generated ButterKnife binding that copies the recycler and the error layout from the inflated
 * view into FloorPriceTransaction's fields and clears them again on unbind.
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

public class FloorPriceTransaction_ViewBinding implements Unbinder {
  private FloorPriceTransaction target;

  @UiThread
  public FloorPriceTransaction_ViewBinding(FloorPriceTransaction target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout, naming the quoted field
    // in its message.
    target.little_recycler = Utils.findRequiredViewAsType(source, R.id.little_recycler, "field 'little_recycler'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPriceTransaction target = this.target;
    // A second unbind throws, so it can run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.little_recycler = null;
    target.layoutError = null;
  }
}
