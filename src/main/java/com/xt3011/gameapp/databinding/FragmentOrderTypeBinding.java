/*
 * Holds a tab layout and a view pager for the order type screen, each set once in the constructor
 * as a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentOrderTypeBinding extends ViewDataBinding {

  public FragmentOrderTypeBinding(Object bindingComponent, View root,
      TabLayout orderTabLayout, ViewPager orderViewPager) {
    // The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0);
    this.orderTabLayout = orderTabLayout;
    this.orderViewPager = orderViewPager;
  }

  @NonNull
  public final TabLayout orderTabLayout;

  @NonNull
  public final ViewPager orderViewPager;
}
