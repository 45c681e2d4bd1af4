/*
 * Looks up the fragment's six annotated view fields by id in the inflated layout and assigns them
 * in the constructor, and clears them again in unbind. Each lookup requires the view to be present
 * and of the given type, so a layout that lacks one fails at bind time.
 */
package com.xt3011.gameapp.fragment.transaction.iboughtit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class TobeauditedRecord_ViewBinding implements Unbinder {
  private TobeauditedRecord target;

  public TobeauditedRecord_ViewBinding(TobeauditedRecord target, View source) {
    this.target = target;

    target.recAll = Utils.findRequiredViewAsType(source, R.id.rec_all, "field 'recAll'", RecyclerView.class);
    target.smartAll = Utils.findRequiredViewAsType(source, R.id.smart_all, "field 'smartAll'", SmartRefreshLayout.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    TobeauditedRecord target = this.target;
    // A second unbind throws. The fragment must therefore call unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the check above.
    this.target = null;

    // The fragment's callbacks treat a null smartAll as meaning the view is destroyed.
    target.recAll = null;
    target.smartAll = null;
    target.llNotfiy = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
