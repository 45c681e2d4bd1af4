/*
 * Connects RankingBTFragment to its layout. The constructor looks up the list, the refresh layout
 * and the error layout by id and stores them in the fragment's fields, and it fails if any of them
 * is missing or of another type. unbind sets those fields back to null and works only once.
 */
package com.xt3011.gameapp.fragment.findgame.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RankingBTFragment_ViewBinding implements Unbinder {
  private RankingBTFragment target;

  public RankingBTFragment_ViewBinding(RankingBTFragment target, View source) {
    this.target = target;

    target.rankingBtRec = Utils.findRequiredViewAsType(source, R.id.ranking_bt_rec, "field 'rankingBtRec'", RecyclerView.class);
    target.rankingBtSmart = Utils.findRequiredViewAsType(source, R.id.ranking_bt_smart, "field 'rankingBtSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankingBTFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // RankingBTFragment's callbacks take a null refresh layout as the sign that its view is gone.
    target.rankingBtRec = null;
    target.rankingBtSmart = null;
    target.layoutError = null;
  }
}
