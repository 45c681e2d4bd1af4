/*
 * Assigns TransactionFragment's sliding tab layout, pager and notice layout fields from views
 * found by id; ButterKnife's required lookup throws if any of them is missing or has the wrong
 * type. unbind sets all three fields and its own target to null.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    target.shopSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.shop_slidingtablayout, "field 'shopSlidingtablayout'", SlidingTabLayout.class);
    target.shopViewpager = Utils.findRequiredViewAsType(source, R.id.shop_viewpager, "field 'shopViewpager'", ViewPager.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionFragment target = this.target;
    // A null target shows that unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopSlidingtablayout = null;
    target.shopViewpager = null;
    target.llNotfiy = null;
  }
}
