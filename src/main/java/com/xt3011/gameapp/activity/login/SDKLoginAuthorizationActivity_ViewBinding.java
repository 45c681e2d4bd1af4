/*
 * Connects the eight view fields of SDKLoginAuthorizationActivity to views in its layout by id and
 * clears them on unbind. The one-argument constructor binds against the window's decor view, so
 * the layout must already be inflated when it runs. The two-argument form looks up each id under
 * the given root view. unbind nulls every field and may be called only once.
 */
package com.xt3011.gameapp.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.CustomCircleImageView;

public class SDKLoginAuthorizationActivity_ViewBinding implements Unbinder {
  private SDKLoginAuthorizationActivity target;

  @UiThread
  public SDKLoginAuthorizationActivity_ViewBinding(SDKLoginAuthorizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDKLoginAuthorizationActivity_ViewBinding(SDKLoginAuthorizationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing under source or the
    // view is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.tvEnterNow = Utils.findRequiredViewAsType(source, R.id.tv_enter_now, "field 'tvEnterNow'", TextView.class);
    target.tvSwitchAccount = Utils.findRequiredViewAsType(source, R.id.tv_switch_account, "field 'tvSwitchAccount'", TextView.class);
    // The view is cast straight to CustomCircleImageView, so the layout must declare both icon ids
    // with that class.
    target.iconApp = Utils.findRequiredViewAsType(source, R.id.icon_app, "field 'iconApp'", CustomCircleImageView.class);
    target.iconGame = Utils.findRequiredViewAsType(source, R.id.icon_game, "field 'iconGame'", CustomCircleImageView.class);
    target.tvLoginInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_info, "field 'tvLoginInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDKLoginAuthorizationActivity target = this.target;
    // The target is cleared just below, so a repeat call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once bindings are cleared.
    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.tvEnterNow = null;
    target.tvSwitchAccount = null;
    target.iconApp = null;
    target.iconGame = null;
    target.tvLoginInfo = null;
  }
}
