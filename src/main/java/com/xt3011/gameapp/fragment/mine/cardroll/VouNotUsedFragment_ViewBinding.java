/*
 * Looks up VouNotUsedFragment's four bound views by id in the inflated layout and assigns them to
 * its fields; findRequiredViewAsType throws if a view is missing or has another type. unbind nulls
 * those fields again, and the fragment's callbacks check for that before touching the refresh
 * layout.
 */
package com.xt3011.gameapp.fragment.mine.cardroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class VouNotUsedFragment_ViewBinding implements Unbinder {
  private VouNotUsedFragment target;

  /**
   * Runs from ButterKnife.bind in onCreateView, so the fields are set before initView uses them.
   */
  public VouNotUsedFragment_ViewBinding(VouNotUsedFragment target, View source) {
    this.target = target;

    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.recVouNotused = Utils.findRequiredViewAsType(source, R.id.rec_vou_notused, "field 'recVouNotused'", RecyclerView.class);
    target.srVouNotused = Utils.findRequiredViewAsType(source, R.id.sr_vou_notused, "field 'srVouNotused'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VouNotUsedFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with an exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNodata = null;
    target.rlNodata = null;
    target.recVouNotused = null;
    target.srVouNotused = null;
  }
}
