/*
 * Connects DetailsFragment's annotated fields to the views in an inflated layout and clears them
 * again. The constructor looks up each view by id in the given root and assigns it to the matching
 * field. unbind sets every field back to null, which is what the fragment's null checks on its
 * views rely on.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.ScrollRecyclerView;
import com.xt3011.gameapp.views.ScrollTextView;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * Each lookup searches source for the id and casts the view to the field's type; a missing view
   * or a view of another type makes binding fail at once.
   */
  public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
    this.target = target;

    target.detailsFeatures = Utils.findRequiredViewAsType(source, R.id.details_features, "field 'detailsFeatures'", ExpandableTextView.class);
    target.tvDetailsFeatures = Utils.findRequiredViewAsType(source, R.id.tv_details_features, "field 'tvDetailsFeatures'", ScrollTextView.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.tvCommentMore = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.detailsScreenshot_rec = Utils.findRequiredViewAsType(source, R.id.details_screenshot, "field 'detailsScreenshot_rec'", ScrollRecyclerView.class);
    target.detailsLike = Utils.findRequiredViewAsType(source, R.id.details_like, "field 'detailsLike'", ScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    // The target reference is the only state, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the fragment
    // once unbind has run.
    this.target = null;

    target.detailsFeatures = null;
    target.tvDetailsFeatures = null;
    target.ll_details = null;
    target.recyclerViewComment = null;
    target.tvCommentMore = null;
    target.layoutNoData = null;
    target.tvLike = null;
    target.detailsScreenshot_rec = null;
    target.detailsLike = null;
  }
}
