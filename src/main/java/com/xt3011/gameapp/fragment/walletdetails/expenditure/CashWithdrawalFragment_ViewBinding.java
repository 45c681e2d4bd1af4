/*
 * Assigns CashWithdrawalFragment's list, refresh layout and layoutError from the inflated layout
 * by id and clears them in unbind; an instance is the Unbinder the fragment keeps.
 */
package com.xt3011.gameapp.fragment.walletdetails.expenditure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class CashWithdrawalFragment_ViewBinding implements Unbinder {
  private CashWithdrawalFragment target;

  @UiThread
  public CashWithdrawalFragment_ViewBinding(CashWithdrawalFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout with the given type, or binding fails.
    target.recCash = Utils.findRequiredViewAsType(source, R.id.recCash, "field 'recCash'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalFragment target = this.target;
    // Unbinding twice throws, so each binding may be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the fragment's callbacks skip work after onDestroyView.
    target.recCash = null;
    target.smart = null;
    target.layoutError = null;
  }
}
