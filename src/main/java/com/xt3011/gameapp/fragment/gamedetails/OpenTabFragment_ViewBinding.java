/*
 * Looks up the fragment's scroll view and error layout in a given root view and assigns them to
 * the fragment's fields, then clears those fields again on unbind.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class OpenTabFragment_ViewBinding implements Unbinder {
  private OpenTabFragment target;

  @UiThread
  public OpenTabFragment_ViewBinding(OpenTabFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.details_opentable = Utils.findRequiredViewAsType(source, R.id.details_opentable, "field 'details_opentable'", NestedScrollView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTabFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_opentable = null;
    target.layout_error = null;
  }
}
