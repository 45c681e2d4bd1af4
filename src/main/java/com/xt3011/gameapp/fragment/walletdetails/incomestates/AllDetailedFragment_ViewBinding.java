/*
 * Binds the three views that AllDetailedFragment uses, looking each one up by id in the inflated
 * layout, and clears them again on unbind. ButterKnife.bind creates this class. A missing view or
 * the wrong view type makes the constructor throw.
 */
package com.xt3011.gameapp.fragment.walletdetails.incomestates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class AllDetailedFragment_ViewBinding implements Unbinder {
  private AllDetailedFragment target;

  @UiThread
  public AllDetailedFragment_ViewBinding(AllDetailedFragment target, View source) {
    this.target = target;

    target.recAlldetaild = Utils.findRequiredViewAsType(source, R.id.rec_alldetaild, "field 'recAlldetaild'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDetailedFragment target = this.target;
    // A second unbind throws, because the first one has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields go back to null, and the fragment's network callback treats a null smart as
    // having no views.
    target.recAlldetaild = null;
    target.smart = null;
    target.layoutError = null;
  }
}
