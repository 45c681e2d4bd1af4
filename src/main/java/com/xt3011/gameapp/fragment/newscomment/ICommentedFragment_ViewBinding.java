/*
 * Connects ICommentedFragment's three view fields to views in an inflated layout and disconnects
 * them again. The constructor looks each view up by id in source and casts it, failing with an
 * exception whose message uses the given field description when a view is absent or of another
 * type. unbind clears the fields and may run only once.
 */
package com.xt3011.gameapp.fragment.newscomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class ICommentedFragment_ViewBinding implements Unbinder {
  private ICommentedFragment target;

  public ICommentedFragment_ViewBinding(ICommentedFragment target, View source) {
    this.target = target;

    target.recICommented = Utils.findRequiredViewAsType(source, R.id.rec_i_commented, "field 'recICommented'", RecyclerView.class);
    target.smartICommented = Utils.findRequiredViewAsType(source, R.id.smart_i_commented, "field 'smartICommented'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind call reaches the null
    // check and throws.
    ICommentedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recICommented = null;
    target.smartICommented = null;
    target.layoutError = null;
  }
}
