/*
 * Binds the tutorial screen's views into its fields and clears them again. The one-argument
 * constructor looks views up under the activity's window decor view, while the two-argument one
 * takes any root view. unbind nulls the stored target and every bound field, and a second call
 * throws because the target is already null.
 */
package com.xt3011.gameapp.activity.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class TransactionCourse_ViewBinding implements Unbinder {
  private TransactionCourse target;

  @UiThread
  public TransactionCourse_ViewBinding(TransactionCourse target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionCourse_ViewBinding(TransactionCourse target, View source) {
    this.target = target;

    // Each lookup is required: the description string names the field in the exception raised when
    // the id is missing or, for typed lookups, the view has another class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.teachingSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.teaching_slidingtablayout, "field 'teachingSlidingtablayout'", SlidingTabLayout.class);
    target.vpTeaching = Utils.findRequiredViewAsType(source, R.id.vp_teaching, "field 'vpTeaching'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionCourse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.tvTableTitle = null;
    target.teachingSlidingtablayout = null;
    target.vpTeaching = null;
  }
}
