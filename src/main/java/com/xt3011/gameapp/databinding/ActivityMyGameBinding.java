/*
 * Abstract binding exposing a TabLayout, a MaterialToolbar and a ViewPager2 as non-null final
 * fields. The constructor takes them in that order and passes 0 observable local fields to
 * ViewDataBinding, so no data changes are watched.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyGameBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMyGameBinding(Object _bindingComponent, View _root, TabLayout tabLayout,
      MaterialToolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
