/*
 * Assigns RechargeFragment's list, refresh layout and error layout fields from views found by id
 * in the inflated layout; ButterKnife's required lookup throws if a view is missing or has the
 * wrong type. unbind sets those fields and its own target to null.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    target.recTransation = Utils.findRequiredViewAsType(source, R.id.rec_transation, "field 'recTransation'", RecyclerView.class);
    target.smartTransation = Utils.findRequiredViewAsType(source, R.id.smart_transation, "field 'smartTransation'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // The target field also serves as the bound flag: null means unbind has already run, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recTransation = null;
    target.smartTransation = null;
    target.layoutError = null;
  }
}
