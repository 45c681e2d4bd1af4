/*
 * Binds WalletActivity's view fields, including its refresh layout and details list, to views
 * found by id under a root view, and clears them again in unbind. When only the activity is given,
 * lookups start at the window's decor view.
 */
package com.xt3011.gameapp.activity.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Uses the decor view so every id in the activity's content is in reach; this must run after the
   * content view is set, or the required lookups fail.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required: a missing id or a view of another type raises an error naming
   * the field, so the layout must contain all of them.
   */
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.smartDetailed = Utils.findRequiredViewAsType(source, R.id.smart_detailed, "field 'smartDetailed'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.WalletDetails = Utils.findRequiredViewAsType(source, R.id.WalletDetails, "field 'WalletDetails'", RecyclerView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvLookall = Utils.findRequiredViewAsType(source, R.id.tv_lookall, "field 'tvLookall'", TextView.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.tvWithDrable = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable, "field 'tvWithDrable'", TextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object itself lives on.
    target.tvMoney = null;
    target.smartDetailed = null;
    target.layoutError = null;
    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.WalletDetails = null;
    target.tvCash = null;
    target.tvRecharge = null;
    target.tvLookall = null;
    target.tvWelfare = null;
    target.tvWithDrable = null;
    target.ivMark = null;
    target.llWallet = null;
  }
}
