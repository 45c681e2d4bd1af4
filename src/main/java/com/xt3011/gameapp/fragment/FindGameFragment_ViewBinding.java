/*
 * Connects FindGameFragment's eight view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in source, checks its type and writes the view into the
 * target's field; unbind nulls the same fields and drops the target, so it works only once per
 * instance.
 */
package com.xt3011.gameapp.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class FindGameFragment_ViewBinding implements Unbinder {
  private FindGameFragment target;

  public FindGameFragment_ViewBinding(FindGameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is not of the given class.
    target.downloading_count = Utils.findRequiredViewAsType(source, R.id.downloading_count, "field 'downloading_count'", TextView.class);
    target.mainCircleViewpager = Utils.findRequiredViewAsType(source, R.id.main_circle_viewpager, "field 'mainCircleViewpager'", ViewPager.class);
    target.rankingSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.ranking_slidingtablayout, "field 'rankingSlidingtablayout'", SlidingTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", RelativeLayout.class);
    target.mainFindgame = Utils.findRequiredViewAsType(source, R.id.main_findgame, "field 'mainFindgame'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivDownManage = Utils.findRequiredViewAsType(source, R.id.iv_down_manage, "field 'ivDownManage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindGameFragment target = this.target;
    // A second unbind call throws here, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloading_count = null;
    target.mainCircleViewpager = null;
    target.rankingSlidingtablayout = null;
    target.titleBar = null;
    target.viewSearch = null;
    target.mainFindgame = null;
    target.layoutError = null;
    target.ivDownManage = null;
  }
}
