/*
 * Binds the six view fields of ClassifyActionActivity by layout id and releases them. Built from
 * the activity alone, it searches the window decor view; the two-argument form searches a given
 * root. Either way, every id must be present with the expected class. unbind clears the stored
 * target before nulling the fields, so it works once and throws IllegalStateException if repeated.
 */
package com.xt3011.gameapp.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ClassifyActionActivity_ViewBinding implements Unbinder {
  private ClassifyActionActivity target;

  public ClassifyActionActivity_ViewBinding(ClassifyActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActionActivity_ViewBinding(ClassifyActionActivity target, View source) {
    this.target = target;

    target.iconClassifyReturn = Utils.findRequiredViewAsType(source, R.id.icon_classify_return, "field 'iconClassifyReturn'", ImageView.class);
    target.iconClassifyFind = Utils.findRequiredViewAsType(source, R.id.icon_classify_find, "field 'iconClassifyFind'", ImageView.class);
    target.tvClassifyHot = Utils.findRequiredViewAsType(source, R.id.tv_classify_hot, "field 'tvClassifyHot'", TextView.class);
    target.tvClassifyNew = Utils.findRequiredViewAsType(source, R.id.tv_classify_new, "field 'tvClassifyNew'", TextView.class);
    // tabClassify is looked up as the design-library TabLayout, so the layout must declare that
    // class or a subclass at tab_classify.
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", TabLayout.class);
    target.frameLayoutClassify = Utils.findRequiredViewAsType(source, R.id.frameLayout_classify, "field 'frameLayoutClassify'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyActionActivity target = this.target;
    // A repeated unbind finds the target already null and fails here instead of touching released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconClassifyReturn = null;
    target.iconClassifyFind = null;
    target.tvClassifyHot = null;
    target.tvClassifyNew = null;
    target.tabClassify = null;
    target.frameLayoutClassify = null;
  }
}
