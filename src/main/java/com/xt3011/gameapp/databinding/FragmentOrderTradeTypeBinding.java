/*
 * Holds the views of a buy and sold order screen: two tab text views, the constraint layout around
 * them and a view pager. The subclass supplies the views, and the constructor stores each one in a
 * final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentOrderTradeTypeBinding extends ViewDataBinding {

  public FragmentOrderTradeTypeBinding(Object bindingComponent, View root,
      MaterialTextView buyOrderTab, ConstraintLayout orderTypeTabLayout,
      ViewPager orderTypeViewPager, MaterialTextView soldOrderTab) {
    // The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0);
    this.buyOrderTab = buyOrderTab;
    this.orderTypeTabLayout = orderTypeTabLayout;
    this.orderTypeViewPager = orderTypeViewPager;
    this.soldOrderTab = soldOrderTab;
  }

  @NonNull
  public final MaterialTextView buyOrderTab;

  @NonNull
  public final ConstraintLayout orderTypeTabLayout;

  @NonNull
  public final ViewPager orderTypeViewPager;

  @NonNull
  public final MaterialTextView soldOrderTab;
}
