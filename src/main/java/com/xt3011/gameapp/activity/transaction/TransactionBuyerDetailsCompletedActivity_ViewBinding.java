/*
 * Binds the views of TransactionBuyerDetailsCompletedActivity to its fields and clears them again.
 * A constructor looks up each required view by id under a root view and stores it in the matching
 * field; unbind sets all of them back to null. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.xt3011.gameapp.activity.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TransactionBuyerDetailsCompletedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the bindings cleared.
   */
  private TransactionBuyerDetailsCompletedActivity target;

  public TransactionBuyerDetailsCompletedActivity_ViewBinding(
      TransactionBuyerDetailsCompletedActivity target) {
    // Starts the lookup at the window's decor view, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionBuyerDetailsCompletedActivity_ViewBinding(
      TransactionBuyerDetailsCompletedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, and the quoted field
    // name identifies which binding failed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", TextView.class);
    target.tvOrderaccount = Utils.findRequiredViewAsType(source, R.id.tv_Orderaccount, "field 'tvOrderaccount'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tvPayamount'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvPaddingPay = Utils.findRequiredViewAsType(source, R.id.tv_paddingPay, "field 'tvPaddingPay'", TextView.class);
    target.tvAgameName = Utils.findRequiredViewAsType(source, R.id.tv_agame_name, "field 'tvAgameName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGameservice = Utils.findRequiredViewAsType(source, R.id.tv_gameservice, "field 'tvGameservice'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tv_finishTime = Utils.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tv_finishTime'", TextView.class);
    // btnCancel is looked up last even though the activity never sets a listener on it.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionBuyerDetailsCompletedActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that state records the unbinding.
    this.target = null;

    // Each field bound in the constructor is set back to null here, one for one.
    target.ivBack = null;
    target.btnPlay = null;
    target.tvOrderaccount = null;
    target.tvCopy = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvGameName = null;
    target.tvPrice = null;
    target.tvPayamount = null;
    target.tvPayPrice = null;
    target.tvPaddingPay = null;
    target.tvAgameName = null;
    target.tvNickname = null;
    target.tvGameservice = null;
    target.tvRoleName = null;
    target.tvOrderTime = null;
    target.tv_finishTime = null;
    target.btnCancel = null;
  }
}
