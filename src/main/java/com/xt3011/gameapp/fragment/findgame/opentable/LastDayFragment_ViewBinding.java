/*
 * Connects LastDayFragment's annotated view fields to views in a given root: the constructor looks
 * up each id and casts it to the field's type, and unbind sets the same fields back to null.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.xt3011.gameapp.fragment.findgame.opentable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class LastDayFragment_ViewBinding implements Unbinder {
  private LastDayFragment target;

  public LastDayFragment_ViewBinding(LastDayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type.
    target.lastDayRec = Utils.findRequiredViewAsType(source, R.id.lastDay_rec, "field 'lastDayRec'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    LastDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastDayRec = null;
    target.smart = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
