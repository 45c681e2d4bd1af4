/*
 * Connects DetailsGiftActivity's annotated view fields to the views in its layout by id and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root, and the two-argument constructor does the lookups. Each lookup names the field so that a
 * missing or mistyped view can be reported.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class DetailsGiftActivity_ViewBinding implements Unbinder {
  private DetailsGiftActivity target;

  public DetailsGiftActivity_ViewBinding(DetailsGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist and to have the declared type.
   */
  public DetailsGiftActivity_ViewBinding(DetailsGiftActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.recPresenter = Utils.findRequiredViewAsType(source, R.id.gamedetails_presenter_rec, "field 'recPresenter'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'layoutError'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.smartGift = Utils.findRequiredViewAsType(source, R.id.smart_gift, "field 'smartGift'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailsGiftActivity target = this.target;
    // A second unbind is rejected because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.recPresenter = null;
    target.layoutError = null;
    target.tvNodata = null;
    target.smartGift = null;
  }
}
