/*
 * Assigns TransactionNoticeFragment's tab layout and pager from the inflated view by id, and nulls
 * them again in unbind. A second unbind throws IllegalStateException because the target has
 * already been cleared.
 */
package com.xt3011.gameapp.fragment.transaction.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class TransactionNoticeFragment_ViewBinding implements Unbinder {
  private TransactionNoticeFragment target;

  @UiThread
  public TransactionNoticeFragment_ViewBinding(TransactionNoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tabLayoutKnow = Utils.findRequiredViewAsType(source, R.id.tablayout_know, "field 'tabLayoutKnow'", WeTabLayout.class);
    target.vpKnow = Utils.findRequiredViewAsType(source, R.id.vp_know, "field 'vpKnow'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutKnow = null;
    target.vpKnow = null;
  }
}
