/*
 * Connects the open-table fragment's two image fields to views looked up by id in its inflated
 * layout and clears them on unbind. The pager field is not set here.
 */
package com.xt3011.gameapp.fragment.findgame.opentable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class FindGanmeOpenTableFragment_ViewBinding implements Unbinder {
  private FindGanmeOpenTableFragment target;

  @UiThread
  public FindGanmeOpenTableFragment_ViewBinding(FindGanmeOpenTableFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an ImageView, so a bad layout fails at bind
    // time.
    target.todayOpen = Utils.findRequiredViewAsType(source, R.id.today_open, "field 'todayOpen'", ImageView.class);
    target.tomorrowOpen = Utils.findRequiredViewAsType(source, R.id.tomorrow_open, "field 'tomorrowOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGanmeOpenTableFragment target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayOpen = null;
    target.tomorrowOpen = null;
  }
}
