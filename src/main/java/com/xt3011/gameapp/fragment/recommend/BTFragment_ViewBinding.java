/*
 * Binds BTFragment's six view fields by looking each id up in the inflated layout, and unbind sets
 * them back to null. A binder is good for exactly one unbind: the target is cleared on the first
 * call and a second call throws.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class BTFragment_ViewBinding implements Unbinder {
  private BTFragment target;

  public BTFragment_ViewBinding(BTFragment target, View source) {
    this.target = target;

    // The required lookup fails with an exception if the layout lacks the id or the view has a
    // different type, so the layout and the field types must stay in step.
    target.recBt = Utils.findRequiredViewAsType(source, R.id.rec_bt, "field 'recBt'", RecyclerView.class);
    target.smartBt = Utils.findRequiredViewAsType(source, R.id.smart_bt, "field 'smartBt'", SmartRefreshLayout.class);
    target.rec_open_table = Utils.findRequiredViewAsType(source, R.id.rec_open_table, "field 'rec_open_table'", RecyclerView.class);
    target.tv_open_table_more = Utils.findRequiredViewAsType(source, R.id.tv_open_table_more, "field 'tv_open_table_more'", TextView.class);
    target.ll_open_table = Utils.findRequiredViewAsType(source, R.id.ll_open_table, "field 'll_open_table'", LinearLayout.class);
    target.root_bt = Utils.findRequiredViewAsType(source, R.id.root_bt, "field 'root_bt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BTFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind is rejected instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recBt = null;
    target.smartBt = null;
    target.rec_open_table = null;
    target.tv_open_table_more = null;
    target.ll_open_table = null;
    target.root_bt = null;
  }
}
