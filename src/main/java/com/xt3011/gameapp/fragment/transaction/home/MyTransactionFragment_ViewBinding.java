/*
 * Connects MyTransactionFragment's annotated view fields to the inflated layout and later clears
 * them. The constructor looks up each id in the source view and assigns the matching field. unbind
 * nulls the same fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.xt3011.gameapp.fragment.transaction.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class MyTransactionFragment_ViewBinding implements Unbinder {
  private MyTransactionFragment target;

  @UiThread
  public MyTransactionFragment_ViewBinding(MyTransactionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, naming
    // the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_my, "field 'tabLayout'", WeTabLayout.class);
    target.vpMy = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'vpMy'", ViewPager.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_nologin, "field 'rlNoLogin'", RelativeLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any repeated
    // unbind.
    this.target = null;

    target.tabLayout = null;
    target.vpMy = null;
    target.llLogin = null;
    target.rlNoLogin = null;
    target.tvLogin = null;
  }
}
