/*
 * Wires a RecyclerView, a SmartRefreshLayout and a RelativeLayout from an inflated view into a
 * TobeauditedFragment's fields, and clears them again on unbind.
 */
package com.xt3011.gameapp.fragment.mine.rebateorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class TobeauditedFragment_ViewBinding implements Unbinder {
  private TobeauditedFragment target;

  public TobeauditedFragment_ViewBinding(TobeauditedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.allstatsRec = Utils.findRequiredViewAsType(source, R.id.allstats_rec, "field 'allstatsRec'", RecyclerView.class);
    target.allstatsSmart = Utils.findRequiredViewAsType(source, R.id.allstats_smart, "field 'allstatsSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TobeauditedFragment target = this.target;
    // The target is nulled before its fields, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allstatsRec = null;
    target.allstatsSmart = null;
    target.layoutError = null;
  }
}
