/*
 * Looks up the three views by id in the inflated layout and stores them in the fragment's
 * package-private fields, failing if any is missing or has the wrong type; unbind nulls those
 * fields and its own target.
 */
package com.xt3011.gameapp.fragment.mine.rebateorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RejectedFragment_ViewBinding implements Unbinder {
  private RejectedFragment target;

  public RejectedFragment_ViewBinding(RejectedFragment target, View source) {
    this.target = target;

    target.allstatsRec = Utils.findRequiredViewAsType(source, R.id.allstats_rec, "field 'allstatsRec'", RecyclerView.class);
    target.allstatsSmart = Utils.findRequiredViewAsType(source, R.id.allstats_smart, "field 'allstatsSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RejectedFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.allstatsRec = null;
    target.allstatsSmart = null;
    target.layoutError = null;
  }
}
