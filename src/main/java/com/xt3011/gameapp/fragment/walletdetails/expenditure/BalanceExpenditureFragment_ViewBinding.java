/*
 * Assigns BalanceExpenditureFragment's four view fields from the inflated layout and clears them
 * again; an instance is the Unbinder the fragment keeps from ButterKnife.bind.
 */
package com.xt3011.gameapp.fragment.walletdetails.expenditure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class BalanceExpenditureFragment_ViewBinding implements Unbinder {
  private BalanceExpenditureFragment target;

  @UiThread
  public BalanceExpenditureFragment_ViewBinding(BalanceExpenditureFragment target, View source) {
    this.target = target;

    // Each lookup finds the id and casts it to the field's type; a missing view makes binding
    // fail, so the layout needs all four ids.
    target.recExpenditure = Utils.findRequiredViewAsType(source, R.id.recExpenditure, "field 'recExpenditure'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceExpenditureFragment target = this.target;
    // A second unbind throws, so the fragment may release each binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks detect a destroyed view through smart ==
    // null.
    target.recExpenditure = null;
    target.smart = null;
    target.llNotfiy = null;
    target.layoutError = null;
  }
}
