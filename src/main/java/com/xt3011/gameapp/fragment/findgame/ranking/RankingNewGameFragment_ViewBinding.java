/*
 * Connects RankingNewGameFragment to its layout. The constructor finds the list, the refresh
 * layout and the error layout by id and writes them into the fragment's fields, and it fails if
 * any of them is missing or of another type. unbind sets those fields back to null and can run
 * only once.
 */
package com.xt3011.gameapp.fragment.findgame.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RankingNewGameFragment_ViewBinding implements Unbinder {
  private RankingNewGameFragment target;

  public RankingNewGameFragment_ViewBinding(RankingNewGameFragment target, View source) {
    this.target = target;

    target.rankingNewRec = Utils.findRequiredViewAsType(source, R.id.ranking_new_rec, "field 'rankingNewRec'", RecyclerView.class);
    target.rankingNewSmart = Utils.findRequiredViewAsType(source, R.id.ranking_new_smart, "field 'rankingNewSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankingNewGameFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // RankingNewGameFragment's callbacks take a null refresh layout as the sign that its view is
    // gone.
    target.rankingNewRec = null;
    target.rankingNewSmart = null;
    target.layoutError = null;
  }
}
