/*
 * Ties the four view fields of CouUsedFragment to views in its inflated layout and clears them
 * again. It is created by ButterKnife.bind in onCreateView and released in onDestroyView.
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

public class CouUsedFragment_ViewBinding implements Unbinder {
  private CouUsedFragment target;

  /**
   * Looks up each view by id and casts it to the field's type. The quoted field name labels the
   * error raised when a required view is absent.
   */
  public CouUsedFragment_ViewBinding(CouUsedFragment target, View source) {
    this.target = target;

    target.recUsed = Utils.findRequiredViewAsType(source, R.id.rec_used, "field 'recUsed'", RecyclerView.class);
    target.srUsed = Utils.findRequiredViewAsType(source, R.id.sr_used, "field 'srUsed'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouUsedFragment target = this.target;
    // Calling unbind twice throws; the target is forgotten before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recUsed = null;
    target.srUsed = null;
    target.tvNodata = null;
    target.rlNodata = null;
  }
}
