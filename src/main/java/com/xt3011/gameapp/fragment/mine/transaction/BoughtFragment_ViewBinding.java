/*
 * Looks up BoughtFragment's ViewPager and WeTabLayout by id in the inflated view and assigns them
 * to its fields; unbind nulls them and fails if called a second time.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.tablayout.WeTabLayout;

public class BoughtFragment_ViewBinding implements Unbinder {
  private BoughtFragment target;

  public BoughtFragment_ViewBinding(BoughtFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type.
    target.vpAll = Utils.findRequiredViewAsType(source, R.id.vp_all, "field 'vpAll'", ViewPager.class);
    target.tablayoutRecord = Utils.findRequiredViewAsType(source, R.id.tablayout_record, "field 'tablayoutRecord'", WeTabLayout.class);
  }

  @Override
  public void unbind() {
    BoughtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpAll = null;
    target.tablayoutRecord = null;
  }
}
