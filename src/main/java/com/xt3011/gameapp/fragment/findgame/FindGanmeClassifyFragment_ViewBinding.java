/*
 * Looks up the fragment's four annotated views by id and assigns them to its fields. On unbind it
 * nulls those fields and drops the fragment reference.
 */
package com.xt3011.gameapp.fragment.findgame;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class FindGanmeClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FindGanmeClassifyFragment target;

  @UiThread
  public FindGanmeClassifyFragment_ViewBinding(FindGanmeClassifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.findgameFenleiRec = Utils.findRequiredViewAsType(source, R.id.findgame_fenlei_rec, "field 'findgameFenleiRec'", RecyclerView.class);
    target.findgameFenleiSmart = Utils.findRequiredViewAsType(source, R.id.findgame_fenlei_smart, "field 'findgameFenleiSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.root_class = Utils.findRequiredViewAsType(source, R.id.root_class, "field 'root_class'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindGanmeClassifyFragment target = this.target;
    // A second unbind fails immediately instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findgameFenleiRec = null;
    target.findgameFenleiSmart = null;
    target.layoutError = null;
    target.root_class = null;
  }
}
