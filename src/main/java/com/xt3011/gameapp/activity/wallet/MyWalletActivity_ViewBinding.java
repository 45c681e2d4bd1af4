/*
 * Binds eleven views of the wallet screen into its fields by id and clears them again. The
 * one-argument constructor searches the activity's window decor view; the two-argument form
 * searches any given root view. unbind first takes the target and nulls the stored reference, so a
 * second unbind throws IllegalStateException. It then sets every bound field to null, so the
 * activity no longer holds the views.
 */
package com.xt3011.gameapp.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class for typed lookups, raises
    // an exception naming the field from the description string.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.smartDetailed = Utils.findRequiredViewAsType(source, R.id.smart_detailed, "field 'smartDetailed'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    // statusBar is taken as a plain View, so no class check is made for it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.WalletDetails = Utils.findRequiredViewAsType(source, R.id.WalletDetails, "field 'WalletDetails'", RecyclerView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvLookall = Utils.findRequiredViewAsType(source, R.id.tv_lookall, "field 'tvLookall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A cleared target means unbind already ran, which is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.smartDetailed = null;
    target.layoutError = null;
    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.statusBar = null;
    target.WalletDetails = null;
    target.tvCash = null;
    target.tvRecharge = null;
    target.tvLookall = null;
  }
}
