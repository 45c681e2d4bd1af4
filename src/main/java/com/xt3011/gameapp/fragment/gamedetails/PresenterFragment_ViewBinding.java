/*
 * Connects PresenterFragment's three view fields to views found by id in the inflated layout.
 * unbind clears those fields again, so the fragment's null checks can tell that its view is gone.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class PresenterFragment_ViewBinding implements Unbinder {
  private PresenterFragment target;

  @UiThread
  public PresenterFragment_ViewBinding(PresenterFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the given field description when the id is absent or
    // the view is of another type.
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.gamedetailsPresenterRec = Utils.findRequiredViewAsType(source, R.id.gamedetails_presenter_rec, "field 'gamedetailsPresenterRec'", RecyclerView.class);
    target.detailsOpentable = Utils.findRequiredViewAsType(source, R.id.details_opentable, "field 'detailsOpentable'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresenterFragment target = this.target;
    // Clearing target first makes a second call to unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutError = null;
    target.gamedetailsPresenterRec = null;
    target.detailsOpentable = null;
  }
}
