/*
 * Connects the list activity's public view fields to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup finds the id and casts the view to the
 * field's type; the quoted string names the field in the error raised when a view is missing.
 * unbind works once and throws if called again.
 */
package com.xt3011.gameapp.activity.welfare;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class NewWelfareListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private NewWelfareListActivity target;

  public NewWelfareListActivity_ViewBinding(NewWelfareListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public NewWelfareListActivity_ViewBinding(NewWelfareListActivity target, View source) {
    this.target = target;

    target.newWelfareAppbar = Utils.findRequiredViewAsType(source, R.id.new_welfare_appbar, "field 'newWelfareAppbar'", ConstraintLayout.class);
    target.newWelfareToolbar = Utils.findRequiredViewAsType(source, R.id.new_welfare_toolbar, "field 'newWelfareToolbar'", Toolbar.class);
    target.newWelfareTitle = Utils.findRequiredViewAsType(source, R.id.new_welfare_title, "field 'newWelfareTitle'", TextView.class);
    target.newWelfareStrategy = Utils.findRequiredViewAsType(source, R.id.new_welfare_strategy, "field 'newWelfareStrategy'", TextView.class);
    target.newWelfareList = Utils.findRequiredViewAsType(source, R.id.new_welfare_list, "field 'newWelfareList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.new_welfare_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewWelfareListActivity target = this.target;
    // Clearing the target before the fields makes any later call fail at once instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newWelfareAppbar = null;
    target.newWelfareToolbar = null;
    target.newWelfareTitle = null;
    target.newWelfareStrategy = null;
    target.newWelfareList = null;
    target.refreshLayout = null;
  }
}
