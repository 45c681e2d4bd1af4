/*
 * Fills the four view fields of TeacheringActivity by id, searching either the window's decor view
 * or a given root, and nulls them again on unbind. findRequiredViewAsType throws if an id is
 * missing or holds another view class. That way all the fields get set, or construction stops.
 */
package com.xt3011.gameapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TeacheringActivity_ViewBinding implements Unbinder {
  private TeacheringActivity target;

  @UiThread
  public TeacheringActivity_ViewBinding(TeacheringActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacheringActivity_ViewBinding(TeacheringActivity target, View source) {
    this.target = target;

    target.webTeachering = Utils.findRequiredViewAsType(source, R.id.web_teachering, "field 'webTeachering'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.teacher_title = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'teacher_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacheringActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTeachering = null;
    target.ivBack = null;
    target.tvTableTitle = null;
    target.teacher_title = null;
  }
}
