/*
 * Fills the fragment's nine view fields from the inflated layout and clears them again.
 * ButterKnife.bind in onCreateView creates this binder, and the fragment's onDestroyView calls
 * unbind. Once unbind has nulled the fields, the fragment's network callback sees llActivity as
 * null and ignores late responses. setDetailsData and the parsing code reach these views only
 * through the fields set here.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has a
    // different type, so every one of the nine views must exist in fragment_activity_layout.
    target.recLimitedTime = Utils.findRequiredViewAsType(source, R.id.rec_limitedTime, "field 'recLimitedTime'", RecyclerView.class);
    target.ll_parent_activity = Utils.findRequiredViewAsType(source, R.id.ll_parent_activity, "field 'll_parent_activity'", LinearLayout.class);
    target.iconMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'iconMore'", RelativeLayout.class);
    target.iconMoreDown = Utils.findRequiredViewAsType(source, R.id.icon_more_down, "field 'iconMoreDown'", RelativeLayout.class);
    target.revVip = Utils.findRequiredViewAsType(source, R.id.rev_vip, "field 'revVip'", RecyclerView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", NestedScrollView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order.
    target.recLimitedTime = null;
    target.ll_parent_activity = null;
    target.iconMore = null;
    target.iconMoreDown = null;
    target.revVip = null;
    target.llActivity = null;
    target.tvApply = null;
    target.llVip = null;
    target.layoutNoData = null;
  }
}
