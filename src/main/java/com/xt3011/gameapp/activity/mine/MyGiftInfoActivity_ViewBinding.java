/*
 * Connects each view field of MyGiftInfoActivity to the view with the matching id inside a root
 * view. It also releases those fields again on unbind, after which this binding cannot be reused.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.FilletImageView;

public class MyGiftInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null once unbind has run.
   */
  private MyGiftInfoActivity target;

  public MyGiftInfoActivity_ViewBinding(MyGiftInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyGiftInfoActivity_ViewBinding(MyGiftInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that type. The quoted text names the field
    // in the error raised when it is missing.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", FilletImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'tvActivationCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    target.tvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'tvGiftTime'", TextView.class);
    target.tvGiftUse = Utils.findRequiredViewAsType(source, R.id.tv_gift_use, "field 'tvGiftUse'", TextView.class);
    target.tvOpenGame = Utils.findRequiredViewAsType(source, R.id.tv_open_game, "field 'tvOpenGame'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMyGift = Utils.findRequiredViewAsType(source, R.id.tv_my_gift, "field 'tvMyGift'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGiftInfoActivity target = this.target;
    // A second unbind throws, because the first call cleared target. Nulling the fields stops the
    // activity from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvActivationCode = null;
    target.tvCopy = null;
    target.tvGiftContent = null;
    target.tvGiftTime = null;
    target.tvGiftUse = null;
    target.tvOpenGame = null;
    target.recyclerView = null;
    target.tvMyGift = null;
  }
}
