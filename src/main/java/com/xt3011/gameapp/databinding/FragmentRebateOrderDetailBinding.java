/*
 * Abstract binding that exposes rebateOrderBottomBar (a LinearLayout), rebateOrderList (a
 * RecyclerView) and rebateOrderResubmit (a MaterialButton) as final fields. The constructor only
 * stores the views that a concrete subclass finds in the inflated layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentRebateOrderDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rebateOrderBottomBar;
  @NonNull
  public final RecyclerView rebateOrderList;
  @NonNull
  public final MaterialButton rebateOrderResubmit;

  public FragmentRebateOrderDetailBinding(Object _bindingComponent, View _root,
      LinearLayout rebateOrderBottomBar, RecyclerView rebateOrderList, MaterialButton rebateOrderResubmit) {
    // The 0 tells the base class there are no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.rebateOrderBottomBar = rebateOrderBottomBar;
    this.rebateOrderList = rebateOrderList;
    this.rebateOrderResubmit = rebateOrderResubmit;
  }
}
