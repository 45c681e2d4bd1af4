/*
 * Connects the classify fragment's three view fields to views looked up by id in its inflated
 * layout and sets them back to null on unbind. The constructor fills the fields and unbind clears
 * them, so a binding can be unbound only once.
 */
package com.xt3011.gameapp.fragment.findgame.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class FindGanmeClassifyFragment_ViewBinding implements Unbinder {
  private FindGanmeClassifyFragment target;

  @UiThread
  public FindGanmeClassifyFragment_ViewBinding(FindGanmeClassifyFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has another type, so a bad layout
    // fails as soon as it is bound.
    target.findgameFenleiRec = Utils.findRequiredViewAsType(source, R.id.findgame_fenlei_rec, "field 'findgameFenleiRec'", RecyclerView.class);
    target.findgameFenleiSmart = Utils.findRequiredViewAsType(source, R.id.findgame_fenlei_smart, "field 'findgameFenleiSmart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGanmeClassifyFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findgameFenleiRec = null;
    target.findgameFenleiSmart = null;
    target.layoutError = null;
  }
}
