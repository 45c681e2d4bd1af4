/*
 * Binds the views of MyDetailsGiftInfoActivity, by resource id, into its @BindView fields for
 * ButterKnife, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches whatever root view it is given.
 */
package com.xt3011.gameapp.activity.findgame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.FilletImageView;

public class MyDetailsGiftInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private MyDetailsGiftInfoActivity target;

  public MyDetailsGiftInfoActivity_ViewBinding(MyDetailsGiftInfoActivity target) {
    // The decor view is the window's root view, so every view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyDetailsGiftInfoActivity_ViewBinding(MyDetailsGiftInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class. The
    // quoted field name is used in the error when either check fails.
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
    target.proGamedetailsPresenter = Utils.findRequiredViewAsType(source, R.id.pro_gamedetails_presenter, "field 'proGamedetailsPresenter'", ProgressBar.class);
    target.tvGamedetailsPresenterSpeed = Utils.findRequiredViewAsType(source, R.id.tv_gamedetails_presenter_speed, "field 'tvGamedetailsPresenterSpeed'", TextView.class);
    target.tv_relevant = Utils.findRequiredViewAsType(source, R.id.tv_relevant, "field 'tv_relevant'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDetailsGiftInfoActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to its views after unbind.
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
    target.proGamedetailsPresenter = null;
    target.tvGamedetailsPresenterSpeed = null;
    target.tv_relevant = null;
  }
}
