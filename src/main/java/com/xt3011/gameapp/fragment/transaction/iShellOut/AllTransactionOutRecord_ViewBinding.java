/*
 * Fills AllTransactionOutRecord's list, refresh layout and empty-state views by id from the
 * inflated layout. unbind, called from the fragment's onDestroyView, nulls them and the target.
 * After that the fragment's callback finds layoutError and smartAllout null, so replies that
 * arrive later skip those views. A second unbind throws IllegalStateException.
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

public class AllTransactionOutRecord_ViewBinding implements Unbinder {
  private AllTransactionOutRecord target;

  @UiThread
  public AllTransactionOutRecord_ViewBinding(AllTransactionOutRecord target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all five ids.
    target.recAllout = Utils.findRequiredViewAsType(source, R.id.rec_allout, "field 'recAllout'", RecyclerView.class);
    target.smartAllout = Utils.findRequiredViewAsType(source, R.id.smart_allout, "field 'smartAllout'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTransactionOutRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes the null check above reject a
    // repeated unbind.
    this.target = null;

    target.recAllout = null;
    target.smartAllout = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
