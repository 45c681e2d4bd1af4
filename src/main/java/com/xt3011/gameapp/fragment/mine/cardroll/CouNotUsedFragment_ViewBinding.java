/*
 * Connects CouNotUsedFragment's four view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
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

public class CouNotUsedFragment_ViewBinding implements Unbinder {
  private CouNotUsedFragment target;

  public CouNotUsedFragment_ViewBinding(CouNotUsedFragment target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view has a different
    // type.
    target.recNotused = Utils.findRequiredViewAsType(source, R.id.rec_notused, "field 'recNotused'", RecyclerView.class);
    target.srNotused = Utils.findRequiredViewAsType(source, R.id.sr_notused, "field 'srNotused'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouNotUsedFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recNotused = null;
    target.srNotused = null;
    target.tvNodata = null;
    target.rlNodata = null;
  }
}
