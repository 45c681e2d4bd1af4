/*
 * Connects the activity's eight view fields to the views with matching ids, and clears them again
 * on unbind. The target must be the activity whose content view holds those ids. Each instance can
 * be unbound only once.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class OfficalNoficeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a non-null value means the bindings are live.
   */
  private OfficalNoficeActivity target;

  public OfficalNoficeActivity_ViewBinding(OfficalNoficeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OfficalNoficeActivity_ViewBinding(OfficalNoficeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type, and the quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.recyclerOffical = Utils.findRequiredViewAsType(source, R.id.recycler_offical, "field 'recyclerOffical'", RecyclerView.class);
    target.smartOffical = Utils.findRequiredViewAsType(source, R.id.smart_offical, "field 'smartOffical'", SmartRefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfficalNoficeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be collected once the activity no
    // longer holds them.
    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.recyclerOffical = null;
    target.smartOffical = null;
    target.tvError = null;
    target.llNotfiy = null;
    target.layoutError = null;
  }
}
