/*
 * Looks up the list, refresh layout and error view of AccountTransactionFragment in an inflated
 * view and nulls those fields on unbind.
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

public class AccountTransactionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null once unbound.
   */
  private AccountTransactionFragment target;

  @UiThread
  public AccountTransactionFragment_ViewBinding(AccountTransactionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all three ids.
    target.recAccount = Utils.findRequiredViewAsType(source, R.id.rec_account, "field 'recAccount'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.recAccount = null;
    target.smart = null;
    target.layoutError = null;
  }
}
