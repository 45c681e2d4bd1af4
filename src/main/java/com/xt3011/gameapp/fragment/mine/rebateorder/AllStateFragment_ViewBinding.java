/*
 * Looks up the three views of AllStateFragment by id in the inflated layout and assigns them to
 * its package-visible fields. It hands back an Unbinder that sets those same fields back to null.
 */
package com.xt3011.gameapp.fragment.mine.rebateorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class AllStateFragment_ViewBinding implements Unbinder {
  private AllStateFragment target;

  public AllStateFragment_ViewBinding(AllStateFragment target, View source) {
    this.target = target;

    target.allstatsRec = Utils.findRequiredViewAsType(source, R.id.allstats_rec, "field 'allstatsRec'", RecyclerView.class);
    target.allstatsSmart = Utils.findRequiredViewAsType(source, R.id.allstats_smart, "field 'allstatsSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllStateFragment target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's callbacks see null views and skip their UI updates.
    target.allstatsRec = null;
    target.allstatsSmart = null;
    target.layoutError = null;
  }
}
