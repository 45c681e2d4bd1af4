/*
 * Connects the sixteen view fields of CouponDetailsActivity to views found by id under a source
 * view, and sets them back to null on unbind. Each lookup goes through findRequiredViewAsType with
 * a field description for its error message. That message appears when a view is missing or has a
 * different type.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards.
     */
    private CouponDetailsActivity target;

    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
        // Uses the decor view, so views are found only once the activity's content is inside that
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target, View source) {
        this.target = target;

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
        // endtime and tvEndtime are separate views, and the activity gives both the same expiry
        // text.
        target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
        target.tvCollectionTime = Utils.findRequiredViewAsType(source, R.id.tv_collection_time, "field 'tvCollectionTime'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponDetailsActivity target = this.target;
        // Checking and clearing target before the views are released makes a repeated unbind throw
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is set to null here, so the activity keeps no view
        // references after unbind.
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
        target.tvCollectionTime = null;
        target.ivBack = null;
        target.tvTableTitle = null;
    }
}
