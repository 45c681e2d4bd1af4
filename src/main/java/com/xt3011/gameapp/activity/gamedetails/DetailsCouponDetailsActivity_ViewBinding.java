/*
 * Binds the views that DetailsCouponDetailsActivity marks with @BindView by finding each id in a
 * given view tree and assigning it to the matching field. The one-argument constructor searches
 * the activity's window decor view. unbind sets every one of those fields to null and drops its
 * reference to the activity, so it can run once per binding.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class DetailsCouponDetailsActivity_ViewBinding implements Unbinder {
  private DetailsCouponDetailsActivity target;

  public DetailsCouponDetailsActivity_ViewBinding(DetailsCouponDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsCouponDetailsActivity_ViewBinding(DetailsCouponDetailsActivity target,
      View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all nineteen ids. If an id is missing,
    // or its view is not of the named class, the call throws with the field description in its
    // message.
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStartfee = Utils.findRequiredViewAsType(source, R.id.tv_startfee, "field 'tvStartfee'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatesChecks = Utils.findRequiredViewAsType(source, R.id.tv_states_checks, "field 'tvStatesChecks'", TextView.class);
    target.tvMycrads = Utils.findRequiredViewAsType(source, R.id.tv_mycrads, "field 'tvMycrads'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvApplicable = Utils.findRequiredViewAsType(source, R.id.tv_applicable, "field 'tvApplicable'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'activityTime'", TextView.class);
    // activityTimeLine is declared as a plain View, so it is looked up without a type check or
    // cast.
    target.activityTimeLine = Utils.findRequiredView(source, R.id.tv_activity_time_line, "field 'activityTimeLine'");
    target.tvCollectionTime = Utils.findRequiredViewAsType(source, R.id.tv_collection_time, "field 'tvCollectionTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetailsCouponDetailsActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field of the activity is null, so any code that still
    // reads one of them gets null.
    target.ivTableRight = null;
    target.tvAmount = null;
    target.tvStartfee = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvStatesChecks = null;
    target.tvMycrads = null;
    target.tvCondition = null;
    target.tvEndtime = null;
    target.tvApplicable = null;
    target.tvInstructions = null;
    target.tvRange = null;
    target.endtime = null;
    target.ivBack = null;
    target.tvTableTitle = null;
    target.activityTime = null;
    target.activityTimeLine = null;
    target.tvCollectionTime = null;
    target.rlTime = null;
  }
}
