/*
 * Fills the fragment's three view fields from the inflated layout and clears them again.
 * ButterKnife.bind in onCreateView creates this binder, and the fragment's onDestroyView calls
 * unbind. Unbind nulls the fields, so network callbacks that arrive later see null and return
 * early.
 */
package com.xt3011.gameapp.fragment.findgame.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RankingRoutineFragment_ViewBinding implements Unbinder {
  private RankingRoutineFragment target;

  public RankingRoutineFragment_ViewBinding(RankingRoutineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type.
    target.rankingRoutineRec = Utils.findRequiredViewAsType(source, R.id.ranking_routine_rec, "field 'rankingRoutineRec'", RecyclerView.class);
    target.rankingRoutineSmart = Utils.findRequiredViewAsType(source, R.id.ranking_routine_smart, "field 'rankingRoutineSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankingRoutineFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingRoutineRec = null;
    target.rankingRoutineSmart = null;
    target.layoutError = null;
  }
}
