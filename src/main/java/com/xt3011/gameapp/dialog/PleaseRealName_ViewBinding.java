/*
 * Fills and clears PleaseRealName's tvNoyet and tvSet fields for ButterKnife. The one-argument
 * constructor searches the dialog's window decor view, so the content must be set first. unbind()
 * nulls both fields.
 */
package com.xt3011.gameapp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class PleaseRealName_ViewBinding implements Unbinder {

  private PleaseRealName target;

  @UiThread
  public PleaseRealName_ViewBinding(PleaseRealName name) {
    this(name, name.getWindow().getDecorView());
  }

  @UiThread
  public PleaseRealName_ViewBinding(PleaseRealName target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the id is missing or the view is not a TextView.
    target.tvNoyet = Utils.findRequiredViewAsType(source, R.id.tv_noyet, "field 'tvNoyet'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PleaseRealName target = this.target;
    // target is cleared by the first unbind(), so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoyet = null;
    target.tvSet = null;
  }
}
