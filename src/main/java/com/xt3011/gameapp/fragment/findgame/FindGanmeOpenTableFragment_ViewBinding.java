/*
 * Binds three views of FindGanmeOpenTableFragment from its inflated layout onto the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.xt3011.gameapp.fragment.findgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class FindGanmeOpenTableFragment_ViewBinding implements Unbinder {
  private FindGanmeOpenTableFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so once this
   * constructor returns all three fields are set.
   */
  public FindGanmeOpenTableFragment_ViewBinding(FindGanmeOpenTableFragment target, View source) {
    this.target = target;

    target.todayOpen = Utils.findRequiredViewAsType(source, R.id.today_open, "field 'todayOpen'", ImageView.class);
    target.tomorrowOpen = Utils.findRequiredViewAsType(source, R.id.tomorrow_open, "field 'tomorrowOpen'", ImageView.class);
    target.root_newopen = Utils.findRequiredViewAsType(source, R.id.root_newopen, "field 'root_newopen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindGanmeOpenTableFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayOpen = null;
    target.tomorrowOpen = null;
    target.root_newopen = null;
  }
}
