/*
 * Fills IncomeFragment's tab and pager fields from an inflated view, and nulls them again on
 * unbind, as the object ButterKnife.bind returns.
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

public class IncomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is what makes a second unbind throw.
   */
  private IncomeFragment target;

  @UiThread
  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so the layout must contain all five ids.
    target.tvAllstate = Utils.findRequiredViewAsType(source, R.id.tv_allstate, "field 'tvAllstate'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_transaction, "field 'tvTransaction'", TextView.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.vpIncome = Utils.findRequiredViewAsType(source, R.id.vp_income, "field 'vpIncome'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of running
    // twice.
    this.target = null;

    target.tvAllstate = null;
    target.tvRecharge = null;
    target.tvTransaction = null;
    target.tvFriends = null;
    target.vpIncome = null;
  }
}
