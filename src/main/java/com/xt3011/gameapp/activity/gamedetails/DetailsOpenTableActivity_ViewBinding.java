/*
 * Connects DetailsOpenTableActivity's annotated view fields to the views in its layout by id and
 * clears them on unbind. The one-argument constructor searches from the window's decor view and
 * delegates to the two-argument constructor, which does the required typed lookups.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class DetailsOpenTableActivity_ViewBinding implements Unbinder {
  private DetailsOpenTableActivity target;

  public DetailsOpenTableActivity_ViewBinding(DetailsOpenTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsOpenTableActivity_ViewBinding(DetailsOpenTableActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails the lookup, and the quoted field name
    // identifies which one.
    target.recGamedetailsOpentable = Utils.findRequiredViewAsType(source, R.id.rec_gamedetails_opentable, "field 'recGamedetailsOpentable'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetailsOpenTableActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recGamedetailsOpentable = null;
    target.ivBack = null;
    target.tvTableTitle = null;
    target.layoutError = null;
  }
}
