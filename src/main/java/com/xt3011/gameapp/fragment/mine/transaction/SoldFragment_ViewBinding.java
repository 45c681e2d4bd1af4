/*
 * Assigns SoldFragment's tab layout and pager fields from views found by id; ButterKnife's
 * required lookup throws if either is missing or has the wrong type. unbind sets both fields and
 * its own target to null.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class SoldFragment_ViewBinding implements Unbinder {
  private SoldFragment target;

  public SoldFragment_ViewBinding(SoldFragment target, View source) {
    this.target = target;

    target.tablayoutSllOut = Utils.findRequiredViewAsType(source, R.id.tablayout_sll_out, "field 'tablayoutSllOut'", WeTabLayout.class);
    target.vpAll = Utils.findRequiredViewAsType(source, R.id.vp_all, "field 'vpAll'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SoldFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutSllOut = null;
    target.vpAll = null;
  }
}
