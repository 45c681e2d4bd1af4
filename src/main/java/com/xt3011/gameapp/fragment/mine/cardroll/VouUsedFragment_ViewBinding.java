/*
 * Connects the fragment's annotated fields to the views in its inflated layout: the constructor
 * assigns each one by id, and unbind clears them. ButterKnife.bind creates it, and the fragment
 * keeps it as its Unbinder for onDestroyView.
 */
package com.xt3011.gameapp.fragment.mine.cardroll;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class VouUsedFragment_ViewBinding implements Unbinder {
  private VouUsedFragment target;

  @UiThread
  public VouUsedFragment_ViewBinding(VouUsedFragment target, View source) {
    this.target = target;

    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.recVouUsed = Utils.findRequiredViewAsType(source, R.id.rec_vou_used, "field 'recVouUsed'", RecyclerView.class);
    target.srVouUsed = Utils.findRequiredViewAsType(source, R.id.sr_vou_used, "field 'srVouUsed'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VouUsedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call throw.
    this.target = null;

    // Nulling these fields is what makes the fragment's callbacks skip UI work after the view is
    // gone.
    target.tvNodata = null;
    target.rlNodata = null;
    target.recVouUsed = null;
    target.srVouUsed = null;
  }
}
