/*
 * Binds the six views that CouponReceiveActivity marks with @BindView by looking up each id in a
 * view tree and storing the result in the matching field. The one-argument constructor searches
 * the activity's window decor view; unbind clears the fields and can run only once per binding.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
  private CouponReceiveActivity target;

  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the call throw with
    // the field description in its message.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'relativeLayout'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.recCoupon = Utils.findRequiredViewAsType(source, R.id.rec_coupon, "field 'recCoupon'", RecyclerView.class);
    target.smartCoupon = Utils.findRequiredViewAsType(source, R.id.smart_coupon, "field 'smartCoupon'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponReceiveActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.tvNodata = null;
    target.recCoupon = null;
    target.smartCoupon = null;
    target.ivBack = null;
    target.tvTableTitle = null;
  }
}
