/*
 * Looks up each of the fragment's five bound views in the inflated view by id and expected type
 * and stores them in the fragment's fields. A missing or wrongly typed view makes
 * findRequiredViewAsType fail at bind time. unbind nulls those fields and the stored target, so a
 * second call throws.
 */
package com.xt3011.gameapp.fragment.transaction.iboughtit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class ToBenPaidRecord_ViewBinding implements Unbinder {
  private ToBenPaidRecord target;

  /**
   * Runs before the fragment's initView, which relies on smartAll and recAll already being set
   * here.
   */
  public ToBenPaidRecord_ViewBinding(ToBenPaidRecord target, View source) {
    this.target = target;

    target.smartAll = Utils.findRequiredViewAsType(source, R.id.smart_all, "field 'smartAll'", SmartRefreshLayout.class);
    target.recAll = Utils.findRequiredViewAsType(source, R.id.rec_all, "field 'recAll'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBenPaidRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartAll = null;
    target.recAll = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
