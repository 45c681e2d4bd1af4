/*
 * Copies sixteen views from an inflated layout into SelectedFragment's fields by resource id, and
 * unbind() sets the same sixteen fields back to null. The two lists must stay in step: a field set
 * in the constructor but missing from unbind keeps its view reachable after unbinding. Each lookup
 * is checked, so a missing id or a view of another class fails while binding and not later when
 * the field is used.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.widget.banner.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.ScrollRecyclerView;

public class SelectedFragment_ViewBinding implements Unbinder {
  private SelectedFragment target;

  /**
   * Sets target first, so unbind() has something to clear; the lookups that follow then run in the
   * order written.
   */
  public SelectedFragment_ViewBinding(SelectedFragment target, View source) {
    this.target = target;

    target.frameSelect = Utils.findRequiredViewAsType(source, R.id.frame_select, "field 'frameSelect'", FrameLayout.class);
    target.home_frg_smart = Utils.findRequiredViewAsType(source, R.id.home_frg_smart, "field 'home_frg_smart'", SmartRefreshLayout.class);
    target.homeFrgCardbanner = Utils.findRequiredViewAsType(source, R.id.home_frg_cardbanner, "field 'homeFrgCardbanner'", BannerViewPager.class);
    // The id here is hom_new_welfare_banner, while the field is named newWelfareBanner; renaming
    // either the id or the field means changing this line.
    target.newWelfareBanner = Utils.findRequiredViewAsType(source, R.id.hom_new_welfare_banner, "field 'newWelfareBanner'", AppCompatImageView.class);
    target.recyclerViewR = Utils.findRequiredViewAsType(source, R.id.main_recommend_recyclerViewR, "field 'recyclerViewR'", RecyclerView.class);
    target.tv_allplay_more = Utils.findRequiredViewAsType(source, R.id.tv_allplay_more, "field 'tv_allplay_more'", TextView.class);
    target.rec_themesAndCustomization = Utils.findRequiredViewAsType(source, R.id.rec_themesAndCustomization, "field 'rec_themesAndCustomization'", RecyclerView.class);
    // Cast to the app's ScrollRecyclerView, not the plain RecyclerView, so the layout element for
    // rec_newGame must be of that class or a subclass of it.
    target.rec_newGame = Utils.findRequiredViewAsType(source, R.id.rec_newGame, "field 'rec_newGame'", ScrollRecyclerView.class);
    target.tv_newgame_more = Utils.findRequiredViewAsType(source, R.id.tv_newgame_more, "field 'tv_newgame_more'", TextView.class);
    target.iv_day_recommend_icon = Utils.findRequiredViewAsType(source, R.id.iv_day_recommend_icon, "field 'iv_day_recommend_icon'", ImageView.class);
    target.tv_day_recommend_game_name = Utils.findRequiredViewAsType(source, R.id.tv_day_recommend_game_name, "field 'tv_day_recommend_game_name'", TextView.class);
    target.tv_day_recommend_time = Utils.findRequiredViewAsType(source, R.id.tv_day_recommend_time, "field 'tv_day_recommend_time'", TextView.class);
    // Bound as a LinearLayout even though the name starts with rl_; the class given here must
    // match the element used in the layout.
    target.rl_game_lable = Utils.findRequiredViewAsType(source, R.id.rl_game_lable, "field 'rl_game_lable'", LinearLayout.class);
    target.ll_day_recommend = Utils.findRequiredViewAsType(source, R.id.ll_day_recommend, "field 'll_day_recommend'", LinearLayout.class);
    target.rl_day_recommend = Utils.findRequiredViewAsType(source, R.id.rl_day_recommend, "field 'rl_day_recommend'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedFragment target = this.target;
    // unbind() works only once; the check turns a second call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so this binding object no longer holds the fragment
    // once unbind() has run.
    this.target = null;

    target.frameSelect = null;
    target.home_frg_smart = null;
    target.homeFrgCardbanner = null;
    target.newWelfareBanner = null;
    target.recyclerViewR = null;
    target.tv_allplay_more = null;
    target.rec_themesAndCustomization = null;
    target.rec_newGame = null;
    target.tv_newgame_more = null;
    target.iv_day_recommend_icon = null;
    target.tv_day_recommend_game_name = null;
    target.tv_day_recommend_time = null;
    target.rl_game_lable = null;
    target.ll_day_recommend = null;
    target.rl_day_recommend = null;
    target.tvDiscount = null;
  }
}
