/*
 * Wires the WalletRechargeActivity fields to views in the inflated layout, and clears them again
 * in unbind. Each field is looked up by its resource id and cast to the declared widget type. The
 * error text names the field and is used when the view is missing or has the wrong type. unbind
 * nulls the same set of fields and can run only once.
 */
package com.xt3011.gameapp.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  /**
   * With no explicit root, the activity window's decor view is searched, which covers the whole
   * content layout.
   */
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class, so a
    // layout change that drops or retypes any of these views fails at bind time rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rlRadioWeixin = Utils.findRequiredViewAsType(source, R.id.rl_radio_weixin, "field 'rlRadioWeixin'", RelativeLayout.class);
    target.rlRadioZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_radio_zhifubao, "field 'rlRadioZhifubao'", RelativeLayout.class);
    target.tvChong0 = Utils.findRequiredViewAsType(source, R.id.tv_chong0, "field 'tvChong0'", TextView.class);
    target.tvChong1 = Utils.findRequiredViewAsType(source, R.id.tv_chong1, "field 'tvChong1'", TextView.class);
    target.tvChong2 = Utils.findRequiredViewAsType(source, R.id.tv_chong2, "field 'tvChong2'", TextView.class);
    target.tvChong3 = Utils.findRequiredViewAsType(source, R.id.tv_chong3, "field 'tvChong3'", TextView.class);
    target.tvChong4 = Utils.findRequiredViewAsType(source, R.id.tv_chong4, "field 'tvChong4'", TextView.class);
    target.tvChong5 = Utils.findRequiredViewAsType(source, R.id.tv_chong5, "field 'tvChong5'", TextView.class);
    target.rlInputPrice = Utils.findRequiredViewAsType(source, R.id.rl_inputPrice, "field 'rlInputPrice'", LinearLayout.class);
    target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'etInputPrice'", EditText.class);
    target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_displayPrice, "field 'tvDisplayPrice'", TextView.class);
    target.radioZhifubao = Utils.findRequiredViewAsType(source, R.id.radio_zhifubao, "field 'radioZhifubao'", CheckBox.class);
    target.radioWeixin = Utils.findRequiredViewAsType(source, R.id.radio_weixin, "field 'radioWeixin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WalletRechargeActivity target = this.target;
    // A second unbind throws IllegalStateException; target is nulled before the fields, so that
    // check stays accurate.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view hierarchy; code that
    // touches these fields after unbind gets a NullPointerException.
    target.ivBack = null;
    target.tvTableTitle = null;
    target.tvRecharge = null;
    target.tvBalance = null;
    target.rlRadioWeixin = null;
    target.rlRadioZhifubao = null;
    target.tvChong0 = null;
    target.tvChong1 = null;
    target.tvChong2 = null;
    target.tvChong3 = null;
    target.tvChong4 = null;
    target.tvChong5 = null;
    target.rlInputPrice = null;
    target.etInputPrice = null;
    target.tvDisplayPrice = null;
    target.radioZhifubao = null;
    target.radioWeixin = null;
  }
}
