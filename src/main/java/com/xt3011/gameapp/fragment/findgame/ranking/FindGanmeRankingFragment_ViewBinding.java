/*
 * Generated ButterKnife binder for FindGanmeRankingFragment: the constructor looks up each
 * annotated view in the inflated layout, assigns it to the fragment's fields and routes clicks on
 * the sticky tab strip to target.onClick. unbind reverses this by nulling the fields and detaching
 * the click listener, and may run only once.
 */
package com.xt3011.gameapp.fragment.findgame.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.ApiScrollView;
import com.xt3011.gameapp.views.WrapContentHeightViewPager;

public class FindGanmeRankingFragment_ViewBinding implements Unbinder {
  private FindGanmeRankingFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131755763;

  @UiThread
  public FindGanmeRankingFragment_ViewBinding(final FindGanmeRankingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.rankingTablayout = Utils.findRequiredViewAsType(source, R.id.ranking_tablayout, "field 'rankingTablayout'", SlidingTabLayout.class);
    target.rankingViewpager = Utils.findRequiredViewAsType(source, R.id.ranking_viewpager, "field 'rankingViewpager'", WrapContentHeightViewPager.class);
    target.rankingCardbanner = Utils.findRequiredViewAsType(source, R.id.ranking_cardbanner, "field 'rankingCardbanner'", XBanner.class);
    target.homeRankSmart = Utils.findRequiredViewAsType(source, R.id.home_rank_smart, "field 'homeRankSmart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ranking_tablayout_loder, "field 'mRankingTablayoutLoder' and method 'onClick'");
    target.mRankingTablayoutLoder = Utils.castView(view, R.id.ranking_tablayout_loder, "field 'mRankingTablayoutLoder'", SlidingTabLayout.class);
    view2131755763 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ranking_scroller = Utils.findRequiredViewAsType(source, R.id.ranking_scroller, "field 'ranking_scroller'", ApiScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGanmeRankingFragment target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTablayout = null;
    target.rankingViewpager = null;
    target.rankingCardbanner = null;
    target.homeRankSmart = null;
    target.mRankingTablayoutLoder = null;
    target.ranking_scroller = null;

    view2131755763.setOnClickListener(null);
    view2131755763 = null;
  }
}
