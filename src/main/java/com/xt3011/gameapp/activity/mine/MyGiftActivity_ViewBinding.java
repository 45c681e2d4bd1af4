/*
 * Connects MyGiftActivity's bound view fields to its layout. The constructor looks up each id in
 * the given root view and assigns the field, failing if a view is absent or of the wrong type.
 * unbind nulls those fields again and allows only one successful call per binding.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  /**
   * Uses the window's decor view as the search root, so it only finds views after the activity's
   * content view has been set.
   */
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is missing or the
    // view cannot be cast; all eight fields are therefore non-null once the constructor returns.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.giftViewPager = Utils.findRequiredViewAsType(source, R.id.gift_view_pager, "field 'giftViewPager'", ViewPager.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.layoutNet = Utils.findRequiredViewAsType(source, R.id.layout_net, "field 'layoutNet'", RelativeLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGiftActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, and the local copy is used to null them.
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.giftViewPager = null;
    target.layoutError = null;
    target.layoutNet = null;
    target.tvAvailable = null;
    target.tvExpired = null;
  }
}
