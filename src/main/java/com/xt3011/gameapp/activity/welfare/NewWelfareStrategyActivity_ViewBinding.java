/*
 * Connects the strategy activity's public view fields to views in its layout by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * casts the view to the field's type and raises an error naming the field when the id is missing.
 * A second unbind throws.
 */
package com.xt3011.gameapp.activity.welfare;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.ScrollWebView;

public class NewWelfareStrategyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call throw.
   */
  private NewWelfareStrategyActivity target;

  public NewWelfareStrategyActivity_ViewBinding(NewWelfareStrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWelfareStrategyActivity_ViewBinding(NewWelfareStrategyActivity target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.new_welfare_appbar, "field 'appbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.new_welfare_toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.new_welfare_title, "field 'title'", TextView.class);
    // The web view is cast to ScrollWebView, so the layout must use that class for this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.new_welfare_web, "field 'webView'", ScrollWebView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.new_welfare_refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewWelfareStrategyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.title = null;
    target.webView = null;
    target.refresh = null;
  }
}
