/*
 * Binds the six view fields of H5Fragment from the inflated layout by id and clears them again on
 * unbind.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  public H5Fragment_ViewBinding(H5Fragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another type fails
    // here with the quoted field name.
    target.smartH5 = Utils.findRequiredViewAsType(source, R.id.smart_h5, "field 'smartH5'", SmartRefreshLayout.class);
    target.recH5 = Utils.findRequiredViewAsType(source, R.id.rec_h5, "field 'recH5'", RecyclerView.class);
    target.rec_open_table = Utils.findRequiredViewAsType(source, R.id.rec_open_table, "field 'rec_open_table'", RecyclerView.class);
    target.tv_open_table_more = Utils.findRequiredViewAsType(source, R.id.tv_open_table_more, "field 'tv_open_table_more'", TextView.class);
    target.ll_open_table = Utils.findRequiredViewAsType(source, R.id.ll_open_table, "field 'll_open_table'", LinearLayout.class);
    target.root_h5 = Utils.findRequiredViewAsType(source, R.id.root_h5, "field 'root_h5'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first call; after it, every bound
    // field of the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartH5 = null;
    target.recH5 = null;
    target.rec_open_table = null;
    target.tv_open_table_more = null;
    target.ll_open_table = null;
    target.root_h5 = null;
  }
}
