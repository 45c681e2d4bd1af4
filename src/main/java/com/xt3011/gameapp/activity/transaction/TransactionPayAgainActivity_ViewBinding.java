/*
 * Copies views from the layout into the activity's bound fields and clears them again. The
 * constructor looks up each id under a root view, by default the window's decor view, and casts it
 * to the field's type; unbind sets every field and the stored target to null.
 */
package com.xt3011.gameapp.activity.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TransactionPayAgainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private TransactionPayAgainActivity target;

  public TransactionPayAgainActivity_ViewBinding(TransactionPayAgainActivity target) {
    // Uses the decor view as root, so the content view must already be set; every lookup below is
    // a required one.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionPayAgainActivity_ViewBinding(TransactionPayAgainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.radioWechat = Utils.findRequiredViewAsType(source, R.id.radio_wechat, "field 'radioWechat'", RadioButton.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", RadioButton.class);
    target.radioWallet = Utils.findRequiredViewAsType(source, R.id.radio_wallet, "field 'radioWallet'", RadioButton.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_availableBalance, "field 'tvAvailableBalance'", TextView.class);
    target.tvAvailableBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_availableBalancePrice, "field 'tvAvailableBalancePrice'", TextView.class);
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionPayAgainActivity target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.radioWechat = null;
    target.radioAlipay = null;
    target.radioWallet = null;
    target.btnPay = null;
    target.tvPrice = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvAvailableBalance = null;
    target.tvAvailableBalancePrice = null;
    target.imgWechat = null;
    target.imgAlipay = null;
  }
}
