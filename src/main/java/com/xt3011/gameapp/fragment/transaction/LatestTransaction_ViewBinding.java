/*
 * Connects LatestTransaction to its views: the constructor finds the recycler and the error layout
 * in the inflated view and assigns them to the fragment's fields, and unbind sets both fields and
 * the target reference back to null.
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

public class LatestTransaction_ViewBinding implements Unbinder {
  private LatestTransaction target;

  @UiThread
  public LatestTransaction_ViewBinding(LatestTransaction target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type, naming the field in the message.
    target.laseRecycler = Utils.findRequiredViewAsType(source, R.id.lase_recycler, "field 'laseRecycler'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestTransaction target = this.target;
    // Since target is cleared right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laseRecycler = null;
    target.layoutError = null;
  }
}
