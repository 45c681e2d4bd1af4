/*
 * Fills and clears PleaseBindAlipay's tvNoyet and tvSet fields for ButterKnife. The one-argument
 * constructor searches the dialog's window decor view, so the dialog's content must already be
 * set. unbind() nulls both fields again.
 */
package com.xt3011.gameapp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class PleaseBindAlipay_ViewBinding implements Unbinder {

  private PleaseBindAlipay target;

  @UiThread
  public PleaseBindAlipay_ViewBinding(PleaseBindAlipay alipay) {
    this(alipay, alipay.getWindow().getDecorView());
  }

  @UiThread
  public PleaseBindAlipay_ViewBinding(PleaseBindAlipay target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the id is missing or the view found is not a
    // TextView.
    target.tvNoyet = Utils.findRequiredViewAsType(source, R.id.tv_noyet, "field 'tvNoyet'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PleaseBindAlipay target = this.target;
    // target is cleared on the first unbind(), so a second call throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoyet = null;
    target.tvSet = null;
  }
}
