/*
 * Links the new-games activity's annotated view fields to the views with matching ids and clears
 * them again. The one-argument constructor searches the window's decor view, and the other
 * searches any given view. unbind may run only once.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class NewGameStartingActivity_ViewBinding implements Unbinder {
  private NewGameStartingActivity target;

  public NewGameStartingActivity_ViewBinding(NewGameStartingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewGameStartingActivity_ViewBinding(NewGameStartingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type.
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.recNewGame = Utils.findRequiredViewAsType(source, R.id.rec_new_game, "field 'recNewGame'", RecyclerView.class);
    target.smartNewGame = Utils.findRequiredViewAsType(source, R.id.smart_new_game, "field 'smartNewGame'", SmartRefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewGameStartingActivity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTableTitle = null;
    target.recNewGame = null;
    target.smartNewGame = null;
    target.tvError = null;
    target.llNotfiy = null;
    target.layoutError = null;
  }
}
