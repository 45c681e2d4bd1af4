/*
 * Fills twenty-one view fields of MineFragment from an inflated layout and later clears the same
 * fields. The constructor resolves each id against source and casts the view to the field's
 * declared type, so the layout must contain every listed id. unbind walks the same fields in the
 * same order, setting each to null, and forgets the target; a second call throws, since the target
 * reference is gone after the first.
 */
package com.xt3011.gameapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.CustomCircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name is what the error message reports.
    target.headSetting = Utils.findRequiredViewAsType(source, R.id.mine_head_setting, "field 'headSetting'", ImageView.class);
    target.notLoginHeadLl = Utils.findRequiredViewAsType(source, R.id.mine_head_ll_not_login, "field 'notLoginHeadLl'", RelativeLayout.class);
    // Both icon fields expect CustomCircleImageView, so the layout must use that class for these
    // ids or the type check fails.
    target.notLoginIcon = Utils.findRequiredViewAsType(source, R.id.mine_head_icon_not_login, "field 'notLoginIcon'", CustomCircleImageView.class);
    target.notLoginUsername = Utils.findRequiredViewAsType(source, R.id.mine_head_username_not_login, "field 'notLoginUsername'", TextView.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.mine_head_ll, "field 'headLl'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.mine_head_icon, "field 'icon'", CustomCircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.mine_head_username, "field 'username'", TextView.class);
    target.menuGame = Utils.findRequiredViewAsType(source, R.id.mine_menu_game_ll, "field 'menuGame'", RelativeLayout.class);
    target.menuShare = Utils.findRequiredViewAsType(source, R.id.mine_menu_share_ll, "field 'menuShare'", RelativeLayout.class);
    target.menuCustomer = Utils.findRequiredViewAsType(source, R.id.mine_menu_customer_ll, "field 'menuCustomer'", RelativeLayout.class);
    target.menuAbout = Utils.findRequiredViewAsType(source, R.id.mine_menu_about_ll, "field 'menuAbout'", RelativeLayout.class);
    // Shares the ll_title_bar id with FindGameFragment's binding; an id need only be unique within
    // each inflated layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.mine_menu_applyRebate = Utils.findRequiredViewAsType(source, R.id.mine_menu_applyRebate, "field 'mine_menu_applyRebate'", RelativeLayout.class);
    target.minePapersrInvestigationLl = Utils.findRequiredViewAsType(source, R.id.mine_papersr_investigation_ll, "field 'minePapersrInvestigationLl'", RelativeLayout.class);
    target.mineNews = Utils.findRequiredViewAsType(source, R.id.mine_news, "field 'mineNews'", RelativeLayout.class);
    target.tvCardRollNum = Utils.findRequiredViewAsType(source, R.id.tv_card_roll_num, "field 'tvCardRollNum'", TextView.class);
    target.rlCardRoll = Utils.findRequiredViewAsType(source, R.id.rl_card_roll, "field 'rlCardRoll'", RelativeLayout.class);
    target.tvWalletNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_num, "field 'tvWalletNum'", TextView.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    target.tvGiftBagNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_bag_num, "field 'tvGiftBagNum'", TextView.class);
    target.rlGiftBag = Utils.findRequiredViewAsType(source, R.id.rl_gift_bag, "field 'rlGiftBag'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field lets the fragment drop its references to the old view tree.
    target.headSetting = null;
    target.notLoginHeadLl = null;
    target.notLoginIcon = null;
    target.notLoginUsername = null;
    target.headLl = null;
    target.icon = null;
    target.username = null;
    target.menuGame = null;
    target.menuShare = null;
    target.menuCustomer = null;
    target.menuAbout = null;
    target.titleBar = null;
    target.mine_menu_applyRebate = null;
    target.minePapersrInvestigationLl = null;
    target.mineNews = null;
    target.tvCardRollNum = null;
    target.rlCardRoll = null;
    target.tvWalletNum = null;
    target.rlWallet = null;
    target.tvGiftBagNum = null;
    target.rlGiftBag = null;
  }
}
