/*
 * Binds the seven views of FindGanmeRankingFragment onto its fields and routes clicks on the
 * floating tab strip to the fragment's onClick. unbind reverses both steps.
 */
package com.xt3011.gameapp.fragment.findgame;

import android.view.View;
import android.widget.LinearLayout;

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
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View rankingTablayoutLoderView;

  public FindGanmeRankingFragment_ViewBinding(final FindGanmeRankingFragment target,
      View source) {
    this.target = target;

    View view;
    target.rankingTablayout = Utils.findRequiredViewAsType(source, R.id.ranking_tablayout, "field 'rankingTablayout'", SlidingTabLayout.class);
    target.rankingViewpager = Utils.findRequiredViewAsType(source, R.id.ranking_viewpager, "field 'rankingViewpager'", WrapContentHeightViewPager.class);
    target.rankingCardbanner = Utils.findRequiredViewAsType(source, R.id.ranking_cardbanner, "field 'rankingCardbanner'", XBanner.class);
    target.homeRankSmart = Utils.findRequiredViewAsType(source, R.id.home_rank_smart, "field 'homeRankSmart'", SmartRefreshLayout.class);
    // The lookup is split into findRequiredView and castView so the untyped view can be kept for
    // the listener; a missing id or a view of the wrong type throws here.
    view = Utils.findRequiredView(source, R.id.ranking_tablayout_loder, "field 'mRankingTablayoutLoder' and method 'onClick'");
    target.mRankingTablayoutLoder = Utils.castView(view, R.id.ranking_tablayout_loder, "field 'mRankingTablayoutLoder'", SlidingTabLayout.class);
    rankingTablayoutLoderView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks arriving in quick succession
    // before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ranking_scroller = Utils.findRequiredViewAsType(source, R.id.ranking_scroller, "field 'ranking_scroller'", ApiScrollView.class);
    target.root_ranking = Utils.findRequiredViewAsType(source, R.id.root_ranking, "field 'root_ranking'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindGanmeRankingFragment target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingTablayout = null;
    target.rankingViewpager = null;
    target.rankingCardbanner = null;
    target.homeRankSmart = null;
    target.mRankingTablayoutLoder = null;
    target.ranking_scroller = null;
    target.root_ranking = null;

    // Removing the listener stops the view from holding a reference to the unbound fragment
    // through target.
    rankingTablayoutLoderView.setOnClickListener(null);
    rankingTablayoutLoderView = null;
  }
}
