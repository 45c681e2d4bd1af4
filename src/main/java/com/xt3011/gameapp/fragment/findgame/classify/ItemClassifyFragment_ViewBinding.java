/*
 * Connects the fragment's three view fields to views from the inflated layout, as ButterKnife.bind
 * does in onCreateView, and nulls them again when unbound.
 */
package com.xt3011.gameapp.fragment.findgame.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class ItemClassifyFragment_ViewBinding implements Unbinder {
  private ItemClassifyFragment target;

  public ItemClassifyFragment_ViewBinding(ItemClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in the error message.
    target.recClassifyactionItem = Utils.findRequiredViewAsType(source, R.id.rec_classifyaction_item, "field 'recClassifyactionItem'", RecyclerView.class);
    target.smartClassifyactionItem = Utils.findRequiredViewAsType(source, R.id.smart_classifyaction_item, "field 'smartClassifyactionItem'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  /**
   * Clearing target first lets unbind run only once. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ItemClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recClassifyactionItem = null;
    target.smartClassifyactionItem = null;
    target.layoutError = null;
  }
}
