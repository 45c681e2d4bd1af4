/*
 * Assigns each bound view field of InteractiveNewsActivity by looking up its view id in a root
 * view, and nulls those fields again on unbind. One binding instance serves one target, and it can
 * be unbound only once.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class InteractiveNewsActivity_ViewBinding implements Unbinder {
  private InteractiveNewsActivity target;

  public InteractiveNewsActivity_ViewBinding(InteractiveNewsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public InteractiveNewsActivity_ViewBinding(InteractiveNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tabNewsLayout = Utils.findRequiredViewAsType(source, R.id.tab_news_layout, "field 'tabNewsLayout'", SlidingTabLayout.class);
    target.tabNewsVp = Utils.findRequiredViewAsType(source, R.id.tab_news_vp, "field 'tabNewsVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InteractiveNewsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableTitle = null;
    target.tabNewsLayout = null;
    target.tabNewsVp = null;
  }
}
