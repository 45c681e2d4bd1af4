/*
 * Binds WalletCashActivity's view fields to views looked up by id under a root view and sets them
 * back to null on unbind. The one-argument constructor searches the activity's decor view, and the
 * other accepts any root. Each lookup is required, so a layout lacking one of these ids, or
 * holding a view of another type, fails at construction.
 */
package com.xt3011.gameapp.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class WalletCashActivity_ViewBinding implements Unbinder {
  private WalletCashActivity target;

  public WalletCashActivity_ViewBinding(WalletCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletCashActivity_ViewBinding(WalletCashActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvGosetBind = Utils.findRequiredViewAsType(source, R.id.tv_gosetBind, "field 'tvGosetBind'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", LinearLayout.class);
    target.tvAllWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_allWithdrawal, "field 'tvAllWithdrawal'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletCashActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps nothing alive
    // after this call.
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.tvPlay = null;
    target.tvAccount = null;
    target.tvGosetBind = null;
    target.edMoney = null;
    target.etPassword = null;
    target.my = null;
    target.tvAllWithdrawal = null;
    target.tvBalance = null;
  }
}
