/*
 * Connects each BindView field of RebateDetailsActivity to the view with the matching id and
 * class, and later clears those fields. The constructor looks up every view under a source view,
 * by default the window's decor view, through the butterknife Utils helpers, which throw when a
 * required view is absent or of the wrong class. unbind releases the activity and every bound
 * field, and it may run only once per instance.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class RebateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private RebateDetailsActivity target;

  public RebateDetailsActivity_ViewBinding(RebateDetailsActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be set before this runs, or the lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form lets the caller choose the root that ids are resolved under. It writes the target's
   * fields directly, so those fields cannot be private.
   */
  public RebateDetailsActivity_ViewBinding(RebateDetailsActivity target, View source) {
    this.target = target;

    // Each lookup needs the id present under source with a view of the given class; when it is
    // not, the quoted field text appears in the error message. Lookups run in field order, so the
    // first failure stops construction and leaves the later fields unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'iconImage'", ImageView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.tvGameServer = Utils.findRequiredViewAsType(source, R.id.tv_game_server, "field 'tvGameServer'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvRoleId = Utils.findRequiredViewAsType(source, R.id.tv_role_id, "field 'tvRoleId'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvApplyProp = Utils.findRequiredViewAsType(source, R.id.tv_apply_prop, "field 'tvApplyProp'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
    target.ll_finishtime = Utils.findRequiredViewAsType(source, R.id.ll_finishtime, "field 'll_finishtime'", LinearLayout.class);
    target.tv_admin_remarks_name = Utils.findRequiredViewAsType(source, R.id.tv_admin_remarks_name, "field 'tv_admin_remarks_name'", TextView.class);
    target.tv_admin_remarks = Utils.findRequiredViewAsType(source, R.id.tv_admin_remarks, "field 'tv_admin_remarks'", TextView.class);
    target.tv_admin_remarks_time_name = Utils.findRequiredViewAsType(source, R.id.tv_admin_remarks_time_name, "field 'tv_admin_remarks_time_name'", TextView.class);
    target.tv_admin_remarks_time = Utils.findRequiredViewAsType(source, R.id.tv_admin_remarks_time, "field 'tv_admin_remarks_time'", TextView.class);
    target.ll_admin_remarks = Utils.findRequiredViewAsType(source, R.id.ll_admin_remarks, "field 'll_admin_remarks'", LinearLayout.class);
    target.ll_admin_remarks_time = Utils.findRequiredViewAsType(source, R.id.ll_admin_remarks_time, "field 'll_admin_remarks_time'", LinearLayout.class);
    // The divider field is a plain View, so it is fetched without a class check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
    target.tvAdminRemarksCopy = Utils.findRequiredViewAsType(source, R.id.tv_admin_remarks_copy, "field 'tvAdminRemarksCopy'", TextView.class);
    target.tvApplyPropCopy = Utils.findRequiredViewAsType(source, R.id.tv_apply_prop_copy, "field 'tvApplyPropCopy'", TextView.class);
    target.tvRemarksCopy = Utils.findRequiredViewAsType(source, R.id.tv_remarks_copy, "field 'tvRemarksCopy'", TextView.class);
    target.iconMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'iconMore'", RelativeLayout.class);
    target.iconMoreDown = Utils.findRequiredViewAsType(source, R.id.icon_more_down, "field 'iconMoreDown'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RebateDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, and the local copy keeps the
    // activity reachable for the rest of this method.
    this.target = null;

    // Every field set in the constructor goes back to null, so activity code touching a view after
    // unbind gets a NullPointerException rather than a stale view.
    target.ivBack = null;
    target.tvTableTitle = null;
    target.gameName = null;
    target.iconImage = null;
    target.tvActivity = null;
    target.tvMoney = null;
    target.tvUid = null;
    target.tvGameServer = null;
    target.tvRoleName = null;
    target.tvRoleId = null;
    target.tvId = null;
    target.tvCopy = null;
    target.tvRechargeTime = null;
    target.tvRechargeMoney = null;
    target.tvApplyProp = null;
    target.tvRemarks = null;
    target.iv_state = null;
    target.tv_createtime = null;
    target.ll_finishtime = null;
    target.tv_admin_remarks_name = null;
    target.tv_admin_remarks = null;
    target.tv_admin_remarks_time_name = null;
    target.tv_admin_remarks_time = null;
    target.ll_admin_remarks = null;
    target.ll_admin_remarks_time = null;
    target.line = null;
    target.btn_sub = null;
    target.tvAdminRemarksCopy = null;
    target.tvApplyPropCopy = null;
    target.tvRemarksCopy = null;
    target.iconMore = null;
    target.iconMoreDown = null;
  }
}
