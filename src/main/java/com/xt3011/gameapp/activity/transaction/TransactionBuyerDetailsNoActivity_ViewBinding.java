/*
 * Binds the views of a buyer-side order detail screen into the activity's fields and clears them
 * again. The one-argument constructor passes the window's decor view as the root to search. The
 * two-argument constructor looks up each id under that root and assigns the view to the matching
 * field. unbind may succeed only once after binding: it drops the stored target first, then nulls
 * every field, so a repeat call throws.
 */
package com.xt3011.gameapp.activity.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TransactionBuyerDetailsNoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  private TransactionBuyerDetailsNoActivity target;

  public TransactionBuyerDetailsNoActivity_ViewBinding(
      TransactionBuyerDetailsNoActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set before this runs or the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionBuyerDetailsNoActivity_ViewBinding(TransactionBuyerDetailsNoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source, with the field name in the message, so
    // one missing view stops binding partway with earlier fields already assigned.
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
    // btnCancel and btnPlay are typed as TextView, so any view of that class or a subclass such as
    // Button satisfies the cast.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.tvSeltTime = Utils.findRequiredViewAsType(source, R.id.tv_seltTime, "field 'tvSeltTime'", TextView.class);
    target.llSeltTime = Utils.findRequiredViewAsType(source, R.id.ll_seltTime, "field 'llSeltTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionBuyerDetailsNoActivity target = this.target;
    // A second unbind fails loudly here instead of nulling the fields of an already released
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Once nulled, the activity no longer holds its views, and any code touching these fields
    // afterwards sees null.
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
    target.btnCancel = null;
    target.tvSeltTime = null;
    target.llSeltTime = null;
  }
}
