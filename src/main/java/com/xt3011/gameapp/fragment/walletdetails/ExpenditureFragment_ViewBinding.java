/*
 * Connects ExpenditureFragment to its views: the constructor finds the three tab TextViews and the
 * ViewPager in the inflated view and stores them in the fragment's fields, and unbind sets those
 * fields and its own target reference back to null so the fragment no longer holds the destroyed
 * views.
 */
package com.xt3011.gameapp.fragment.walletdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ExpenditureFragment_ViewBinding implements Unbinder {
  private ExpenditureFragment target;

  @UiThread
  public ExpenditureFragment_ViewBinding(ExpenditureFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if an id is missing from the layout or the view
    // is not the expected type.
    target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_transaction, "field 'tvTransaction'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvBalanceExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_balanceExpenditure, "field 'tvBalanceExpenditure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenditureFragment target = this.target;
    // Since target is cleared right after this check, a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransaction = null;
    target.tvCash = null;
    target.vp = null;
    target.tvBalanceExpenditure = null;
  }
}
