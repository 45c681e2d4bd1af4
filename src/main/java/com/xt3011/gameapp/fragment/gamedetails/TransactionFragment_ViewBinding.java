/*
 * Connects TransactionFragment's annotated fields to the views in an inflated layout and clears
 * them again. The constructor finds each view by id in the given root and assigns it to its field.
 * unbind nulls the same fields, which the fragment's callback relies on to ignore late responses.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  /**
   * Each required lookup casts the found view to the field's type and fails immediately if the id
   * is absent or the type differs.
   */
  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llSellingNumber = Utils.findRequiredViewAsType(source, R.id.ll_selling_number, "field 'llSellingNumber'", LinearLayout.class);
    target.gamedetails_presenter_src = Utils.findRequiredViewAsType(source, R.id.gamedetails_presenter_src, "field 'gamedetails_presenter_src'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TransactionFragment target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRecycler = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
    target.llSellingNumber = null;
    target.gamedetails_presenter_src = null;
  }
}
