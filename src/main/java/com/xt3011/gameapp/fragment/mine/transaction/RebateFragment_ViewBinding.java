/*
 * Looks up RebateFragment's five tab TextViews and its ViewPager in the inflated view and stores
 * them in the fragment's fields; unbind clears all six so the fragment no longer holds the views.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class RebateFragment_ViewBinding implements Unbinder {
  private RebateFragment target;

  public RebateFragment_ViewBinding(RebateFragment target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view is of another class, so a layout without
    // any of these six ids fails at bind time, before initListener uses them.
    target.tvAllstate = Utils.findRequiredViewAsType(source, R.id.tv_allstate, "field 'tvAllstate'", TextView.class);
    target.tvAudited = Utils.findRequiredViewAsType(source, R.id.tv_audited, "field 'tvAudited'", TextView.class);
    target.tvTobeIssued = Utils.findRequiredViewAsType(source, R.id.tv_tobe_issued, "field 'tvTobeIssued'", TextView.class);
    target.tvRejected = Utils.findRequiredViewAsType(source, R.id.tv_rejected, "field 'tvRejected'", TextView.class);
    target.tvIssued = Utils.findRequiredViewAsType(source, R.id.tv_issued, "field 'tvIssued'", TextView.class);
    target.rebateOrderVp = Utils.findRequiredViewAsType(source, R.id.rebateOrder_vp, "field 'rebateOrderVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RebateFragment target = this.target;
    // Clearing this.target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllstate = null;
    target.tvAudited = null;
    target.tvTobeIssued = null;
    target.tvRejected = null;
    target.tvIssued = null;
    target.rebateOrderVp = null;
  }
}
