/*
 * Finds the title, toolbar, refresh layout and list views of GameSubjectListActivity in a root
 * view and stores them in the activity's fields; unbind nulls all four. The one-argument
 * constructor searches the window's decor view, so the views are found only once the layout is in
 * the window.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class GameSubjectListActivity_ViewBinding implements Unbinder {
  private GameSubjectListActivity target;

  public GameSubjectListActivity_ViewBinding(GameSubjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameSubjectListActivity_ViewBinding(GameSubjectListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type;
    // the quoted name appears in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.game_subject_list_title, "field 'titleView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.game_subject_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.game_subject_list_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.gameListView = Utils.findRequiredViewAsType(source, R.id.game_subject_list, "field 'gameListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameSubjectListActivity target = this.target;
    // A second unbind throws here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.toolbar = null;
    target.refresh = null;
    target.gameListView = null;
  }
}
