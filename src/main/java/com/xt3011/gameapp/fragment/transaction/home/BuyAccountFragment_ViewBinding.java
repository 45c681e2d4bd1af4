/*
 * Connects BuyAccountFragment's annotated view fields to its view tree. The constructor looks up
 * each view by id and casts it to the field's type, and unbind later clears those fields.
 * ButterKnife.bind in the fragment returns this object as its Unbinder.
 */
package com.xt3011.gameapp.fragment.transaction.home;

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
import com.xt3011.gameapp.views.VerticalMarqueeLayout;

public class BuyAccountFragment_ViewBinding implements Unbinder {
  private BuyAccountFragment target;

  public BuyAccountFragment_ViewBinding(BuyAccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.smartRefreshTransaction = Utils.findRequiredViewAsType(source, R.id.smart_transaction, "field 'smartRefreshTransaction'", SmartRefreshLayout.class);
    target.recTransaction = Utils.findRequiredViewAsType(source, R.id.rec_transaction, "field 'recTransaction'", RecyclerView.class);
    target.tvChooseList = Utils.findRequiredViewAsType(source, R.id.tv_choose_list, "field 'tvChooseList'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.marquee_root = Utils.findRequiredViewAsType(source, R.id.marquee_root, "field 'marquee_root'", VerticalMarqueeLayout.class);
    target.ivRelease = Utils.findRequiredViewAsType(source, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyAccountFragment target = this.target;
    // Unbinding twice is an error: target is cleared on the first call, so a second call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after its view is destroyed.
    target.smartRefreshTransaction = null;
    target.recTransaction = null;
    target.tvChooseList = null;
    target.rlSearch = null;
    target.marquee_root = null;
    target.ivRelease = null;
    target.ll_root = null;
  }
}
