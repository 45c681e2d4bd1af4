/*
 * Connects the activity's view fields to views in a layout by id and later clears them. The
 * constructor looks up each view and assigns it to the matching field of the target, and unbind
 * sets those fields to null so the activity no longer holds the views.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class SelfRebateActivity_ViewBinding implements Unbinder {
    private SelfRebateActivity target;

    /**
     * Uses the activity window's decor view as the root, so every id is searched in the whole
     * content the activity has set.
     */
    public SelfRebateActivity_ViewBinding(SelfRebateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is not found or the view is not of the given class,
     * and names the field in the message, so a layout that lacks one of these ids fails here
     * rather than at first use.
     */
    public SelfRebateActivity_ViewBinding(SelfRebateActivity target, View source) {
        this.target = target;

        // The fields set here match the @BindView fields of SelfRebateActivity one for one.
        target.etSelfname = Utils.findRequiredViewAsType(source, R.id.et_selfname, "field 'etSelfname'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.spinner_RechargeLittle = Utils.findRequiredViewAsType(source, R.id.et_recharge_little, "field 'spinner_RechargeLittle'", TextView.class);
        target.et_recharge_time1 = Utils.findRequiredViewAsType(source, R.id.et_recharge_time1, "field 'et_recharge_time1'", TextView.class);
        target.rel_limited = Utils.findRequiredViewAsType(source, R.id.rel_limited, "field 'rel_limited'", RelativeLayout.class);
        target.rel_daily = Utils.findRequiredViewAsType(source, R.id.rel_daily, "field 'rel_daily'", RelativeLayout.class);
        target.Submission = Utils.findRequiredViewAsType(source, R.id.Submission, "field 'Submission'", Button.class);
        target.et_game_service = Utils.findRequiredViewAsType(source, R.id.et_game_service, "field 'et_game_service'", EditText.class);
        target.et_role_name = Utils.findRequiredViewAsType(source, R.id.et_role_name, "field 'et_role_name'", EditText.class);
        target.et_role_id = Utils.findRequiredViewAsType(source, R.id.et_role_id, "field 'et_role_id'", EditText.class);
        target.et_recharge_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'et_recharge_money'", TextView.class);
        target.et_prop = Utils.findRequiredViewAsType(source, R.id.et_prop, "field 'et_prop'", EditText.class);
        target.etremarks = Utils.findRequiredViewAsType(source, R.id.etremarks, "field 'etremarks'", EditText.class);
        target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
        target.icon_mark = Utils.findRequiredViewAsType(source, R.id.icon_mark, "field 'icon_mark'", ImageView.class);
        target.tvConstraint = Utils.findRequiredViewAsType(source, R.id.tv_constraint, "field 'tvConstraint'", TextView.class);
        target.tvRemarksConstraint = Utils.findRequiredViewAsType(source, R.id.tv_remarks_constraint, "field 'tvRemarksConstraint'", TextView.class);

    }

    @Override
    public void unbind() {
        SelfRebateActivity target = this.target;
        // A second unbind throws, since target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call is caught by the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views after unbinding.
        target.etSelfname = null;
        target.ivBack = null;
        target.tvTableTitle = null;
        target.spinner_RechargeLittle = null;
        target.et_recharge_time1 = null;
        target.rel_limited = null;
        target.rel_daily = null;
        target.Submission = null;
        target.et_game_service = null;
        target.et_role_name = null;
        target.et_role_id = null;
        target.et_recharge_money = null;
        target.et_prop = null;
        target.etremarks = null;
        target.ivTableRight = null;
        target.icon_mark = null;
        target.tvConstraint = null;
        target.tvRemarksConstraint = null;

    }
}
