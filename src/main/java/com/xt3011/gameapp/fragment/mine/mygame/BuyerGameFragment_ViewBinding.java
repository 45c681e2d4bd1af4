/*
 * Looks up the five views BuyerGameFragment uses by id, stores them in its fields, and nulls them
 * on unbind.
 */
package com.xt3011.gameapp.fragment.mine.mygame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class BuyerGameFragment_ViewBinding implements Unbinder {
  private BuyerGameFragment target;

  public BuyerGameFragment_ViewBinding(BuyerGameFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the inflated layout or the view has another
    // type, so fragment_buy_game_layout must provide all five.
    target.recBuyer = Utils.findRequiredViewAsType(source, R.id.rec_buyer, "field 'recBuyer'", RecyclerView.class);
    target.smartBuyer = Utils.findRequiredViewAsType(source, R.id.smart_buyer, "field 'smartBuyer'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.ivNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_image, "field 'ivNoImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyerGameFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recBuyer = null;
    // After this, smartBuyer reads as null; the fragment's network callback checks it for null
    // before finishing the indicators.
    target.smartBuyer = null;
    target.layoutError = null;
    target.ivNoImage = null;
    target.tvError = null;
  }
}
