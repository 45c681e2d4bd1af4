/*
 * Looks up the tab layout and pager that VoucherFragment needs by id, stores them in its fields,
 * and clears them on unbind.
 */
package com.xt3011.gameapp.fragment.mine.cardroll;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
    this.target = target;

    // A missing view, or one of a different type, makes this lookup throw instead of leaving the
    // field null.
    target.tabVoucher = Utils.findRequiredViewAsType(source, R.id.tab_voucher, "field 'tabVoucher'", SlidingTabLayout.class);
    target.vpVoucher = Utils.findRequiredViewAsType(source, R.id.vp_voucher, "field 'vpVoucher'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VoucherFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabVoucher = null;
    target.vpVoucher = null;
  }
}
