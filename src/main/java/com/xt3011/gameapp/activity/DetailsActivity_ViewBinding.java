/*
 * Binds DetailsActivity's view fields to the views in its layout and releases them. The
 * one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor searches any supplied root. Each field is assigned in turn by id, and the first id
 * that is missing or of the wrong class stops the constructor, leaving later fields unset. unbind
 * nulls every field the constructor assigned after first clearing the stored target, so a second
 * call throws IllegalStateException. Several ids are spelled differently from their fields, so
 * this mapping, not the names, decides which view a field holds.
 */
package com.xt3011.gameapp.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.NumberProgressBar;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // The window must already hold the inflated layout, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any field bound here also needs a matching null in unbind, or the view stays referenced after
   * release.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    // Each call checks the view against the class argument, so changing a view type in the layout
    // means changing the class here too.
    target.gamedetailsIcon = Utils.findRequiredViewAsType(source, R.id.gamedetails_icon, "field 'gamedetailsIcon'", ImageView.class);
    target.gamedetailsName = Utils.findRequiredViewAsType(source, R.id.gamedetails_name, "field 'gamedetailsName'", TextView.class);
    target.gamedetailsContent = Utils.findRequiredViewAsType(source, R.id.gamedetails_content, "field 'gamedetailsContent'", TextView.class);
    target.detailsVp = Utils.findRequiredViewAsType(source, R.id.details_vp, "field 'detailsVp'", ViewPager.class);
    target.ll_details_top = Utils.findRequiredViewAsType(source, R.id.ll_details_top, "field 'll_details_top'", LinearLayout.class);
    target.rlPersionMessage = Utils.findRequiredViewAsType(source, R.id.rl_persion_message, "field 'rlPersionMessage'", RelativeLayout.class);
    // line is looked up without a class argument, so any View subclass at that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The ids ending in 2 are distinct from iv_back and tv_table_title, so these fields hold their
    // own views.
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.tvTableTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_table_title2, "field 'tvTableTitle2'", TextView.class);
    // The id named tab is bound as a LinearLayout, and a layout declaring another class there
    // fails the cast check.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appbarGameinfo = Utils.findRequiredViewAsType(source, R.id.appbar_gameinfo, "field 'appbarGameinfo'", AppBarLayout.class);
    target.tvOpenTableTime = Utils.findRequiredViewAsType(source, R.id.tv_open_table_time, "field 'tvOpenTableTime'", TextView.class);
    // This id is camel case (tvWaitTip), unlike its neighbours, and the layout must keep exactly
    // that spelling.
    target.tvWaitTip = Utils.findRequiredViewAsType(source, R.id.tvWaitTip, "field 'tvWaitTip'", TextView.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", RelativeLayout.class);
    target.tvStartComment = Utils.findRequiredViewAsType(source, R.id.tv_start_comment, "field 'tvStartComment'", TextView.class);
    target.btn_OnLinePlay = Utils.findRequiredViewAsType(source, R.id.btn_OnLinePlay, "field 'btn_OnLinePlay'", TextView.class);
    target.recLabel = Utils.findRequiredViewAsType(source, R.id.rec_label, "field 'recLabel'", RecyclerView.class);
    // btnPro must be the app's own NumberProgressBar at btn_pro; a stock progress bar there fails
    // the check.
    target.btnPro = Utils.findRequiredViewAsType(source, R.id.btn_pro, "field 'btnPro'", NumberProgressBar.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    // The rows rl_first_and_filling, rl_continue_charge and rl_first_and_filling_equally each pair
    // with TextViews that share their id stem.
    target.rlFirstAndFilling = Utils.findRequiredViewAsType(source, R.id.rl_first_and_filling, "field 'rlFirstAndFilling'", RelativeLayout.class);
    target.tvFirstAndFilling = Utils.findRequiredViewAsType(source, R.id.tv_first_and_filling, "field 'tvFirstAndFilling'", TextView.class);
    target.tvFirstChargeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_first_charge_discount, "field 'tvFirstChargeDiscount'", TextView.class);
    target.rlContinueCharge = Utils.findRequiredViewAsType(source, R.id.rl_continue_charge, "field 'rlContinueCharge'", RelativeLayout.class);
    target.tvContinueCharge = Utils.findRequiredViewAsType(source, R.id.tv_continue_charge, "field 'tvContinueCharge'", TextView.class);
    target.tvContinueChargeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_continue_charge_discount, "field 'tvContinueChargeDiscount'", TextView.class);
    target.rlFirstAndFillingEqually = Utils.findRequiredViewAsType(source, R.id.rl_first_and_filling_equally, "field 'rlFirstAndFillingEqually'", RelativeLayout.class);
    target.tvFirstAndFillingEqually = Utils.findRequiredViewAsType(source, R.id.tv_first_and_filling_equally, "field 'tvFirstAndFillingEqually'", TextView.class);
    target.llFirstAndFilling = Utils.findRequiredViewAsType(source, R.id.ll_first_and_filling, "field 'llFirstAndFilling'", LinearLayout.class);
    // The ids details_dec, details_activity, details_information and details_transaction map to
    // fields prefixed tvDetails, so searching the layout by field name finds nothing.
    target.tvDetailsDec = Utils.findRequiredViewAsType(source, R.id.details_dec, "field 'tvDetailsDec'", TextView.class);
    target.tvDetailsActivity = Utils.findRequiredViewAsType(source, R.id.details_activity, "field 'tvDetailsActivity'", TextView.class);
    target.tvDetailsInformation = Utils.findRequiredViewAsType(source, R.id.details_information, "field 'tvDetailsInformation'", TextView.class);
    target.tvDetailsTransaction = Utils.findRequiredViewAsType(source, R.id.details_transaction, "field 'tvDetailsTransaction'", TextView.class);
    // The four tab_subscript ids are bound in the same details, activity, strategy, transaction
    // order as the labels above.
    target.tabSubscriptDetails = Utils.findRequiredViewAsType(source, R.id.tab_subscript_details, "field 'tabSubscriptDetails'", TextView.class);
    target.tabSubscriptActivity = Utils.findRequiredViewAsType(source, R.id.tab_subscript_activity, "field 'tabSubscriptActivity'", TextView.class);
    target.tabSubscriptStrategy = Utils.findRequiredViewAsType(source, R.id.tab_subscript_strategy, "field 'tabSubscriptStrategy'", TextView.class);
    target.tabSubscriptTransaction = Utils.findRequiredViewAsType(source, R.id.tab_subscript_transaction, "field 'tabSubscriptTransaction'", TextView.class);
    // Counter ids tv_num_* map to fields with uneven names: tv_num_activity goes to
    // textNumActivity and tv_num_information to tfNunInformation. These spellings must match the
    // fields in DetailsActivity exactly.
    target.textNumActivity = Utils.findRequiredViewAsType(source, R.id.tv_num_activity, "field 'textNumActivity'", TextView.class);
    target.tfNunInformation = Utils.findRequiredViewAsType(source, R.id.tv_num_information, "field 'tfNunInformation'", TextView.class);
    target.tvNumTransaction = Utils.findRequiredViewAsType(source, R.id.tv_num_transaction, "field 'tvNumTransaction'", TextView.class);
    target.tvNumGift = Utils.findRequiredViewAsType(source, R.id.tv_num_gift, "field 'tvNumGift'", TextView.class);
    target.tvNumCoupon = Utils.findRequiredViewAsType(source, R.id.tv_num_coupon, "field 'tvNumCoupon'", TextView.class);
    target.llDec = Utils.findRequiredViewAsType(source, R.id.ll_dec, "field 'llDec'", LinearLayout.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
  }

  /**
   * Releases the views with one null per assignment in the constructor, in the same order.
   */
  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // A cleared target marks an unbind that already finished, and repeating it throws rather than
    // reaching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so the binding stops holding the activity
    // even though the field loop follows.
    this.target = null;

    target.gamedetailsIcon = null;
    target.gamedetailsName = null;
    target.gamedetailsContent = null;
    target.detailsVp = null;
    target.ll_details_top = null;
    target.rlPersionMessage = null;
    target.line = null;
    target.ivBack2 = null;
    target.tvTableTitle2 = null;
    target.tab = null;
    target.coordinator = null;
    target.appbarGameinfo = null;
    target.tvOpenTableTime = null;
    target.tvWaitTip = null;
    target.layoutTip = null;
    target.tvStartComment = null;
    target.btn_OnLinePlay = null;
    target.recLabel = null;
    target.btnPro = null;
    target.rlDiscount = null;
    target.rlFirstAndFilling = null;
    target.tvFirstAndFilling = null;
    target.tvFirstChargeDiscount = null;
    target.rlContinueCharge = null;
    target.tvContinueCharge = null;
    target.tvContinueChargeDiscount = null;
    target.rlFirstAndFillingEqually = null;
    target.tvFirstAndFillingEqually = null;
    target.llFirstAndFilling = null;
    target.tvDetailsDec = null;
    target.tvDetailsActivity = null;
    target.tvDetailsInformation = null;
    target.tvDetailsTransaction = null;
    target.tabSubscriptDetails = null;
    target.tabSubscriptActivity = null;
    target.tabSubscriptStrategy = null;
    target.tabSubscriptTransaction = null;
    target.textNumActivity = null;
    target.tfNunInformation = null;
    target.tvNumTransaction = null;
    target.tvNumGift = null;
    target.tvNumCoupon = null;
    target.llDec = null;
    target.rlGift = null;
    target.rlCoupon = null;
  }
}
