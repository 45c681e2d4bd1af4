/*
 * Connects ShopFragment's three bound fields to views in the inflated layout and later detaches
 * them. The constructor looks up each id and checks its type. unbind sets the fields to null and
 * throws on a second call.
 */
package com.xt3011.gameapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or of the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.tablayoutTransaction = Utils.findRequiredViewAsType(source, R.id.tablayout_transaction, "field 'tablayoutTransaction'", SlidingTabLayout.class);
    target.vpTransaction = Utils.findRequiredViewAsType(source, R.id.vp_transaction, "field 'vpTransaction'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // The target is cleared after the first unbind, so a repeat call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tablayoutTransaction = null;
    target.vpTransaction = null;
  }
}
