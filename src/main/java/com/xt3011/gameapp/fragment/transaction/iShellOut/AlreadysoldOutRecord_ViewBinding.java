/*
 * Connects AlreadysoldOutRecord's view fields to the inflated layout. The constructor looks up
 * each of the five views by id in the source view and assigns it to the matching field of the
 * target. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind forgets the target and nulls those same fields, so the fragment's null checks on
 * smartAllout see the cleared state. A second unbind throws.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class AlreadysoldOutRecord_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private AlreadysoldOutRecord target;

  @UiThread
  public AlreadysoldOutRecord_ViewBinding(AlreadysoldOutRecord target, View source) {
    this.target = target;

    // The string names the field in the error that is raised if the id is absent from the layout.
    target.recAllout = Utils.findRequiredViewAsType(source, R.id.rec_allout, "field 'recAllout'", RecyclerView.class);
    target.smartAllout = Utils.findRequiredViewAsType(source, R.id.smart_allout, "field 'smartAllout'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so
    // every call after the first hits the exception.
    AlreadysoldOutRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recAllout = null;
    target.smartAllout = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
