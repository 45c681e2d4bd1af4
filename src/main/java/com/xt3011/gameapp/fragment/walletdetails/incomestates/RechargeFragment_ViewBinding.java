/*
 * Finds the three views that RechargeFragment uses by id in the inflated layout and assigns them,
 * then nulls them on unbind. ButterKnife.bind creates it. The constructor throws if a view is
 * missing or has the wrong type.
 */
package com.xt3011.gameapp.fragment.walletdetails.incomestates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  @UiThread
  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    target.recRecharge = Utils.findRequiredViewAsType(source, R.id.rec_recharge, "field 'recRecharge'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Back to null, which the fragment's network callback checks before touching smart.
    target.recRecharge = null;
    target.smart = null;
    target.layoutError = null;
  }
}
