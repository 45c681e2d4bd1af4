/*
 * Abstract binding that exposes a SlidingTabLayout, a MaterialToolbar and a ViewPager as non-null
 * final fields. The ViewPager here is the androidx.viewpager type, not ViewPager2. All three
 * fields are set once in the constructor, and the 0 local field count means nothing is observed.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.tabs.SlidingTabLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityOrderListBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityOrderListBinding(Object _bindingComponent, View _root,
      SlidingTabLayout tabLayout, MaterialToolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
