/*
 * Connects CustomerActivity's five bound view fields to views in its layout, and clears them again
 * on unbind. Each lookup by id fails at once if the view is missing or has another type, and the
 * error message names the field.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.recyclerViewCommonProblem = Utils.findRequiredViewAsType(source, R.id.recycler_view_common_problem, "field 'recyclerViewCommonProblem'", RecyclerView.class);
    target.recyclerViewKefu = Utils.findRequiredViewAsType(source, R.id.recycler_view_kefu, "field 'recyclerViewKefu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call; this keeps the
    // fields from being cleared twice through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.recyclerViewCommonProblem = null;
    target.recyclerViewKefu = null;
  }
}
