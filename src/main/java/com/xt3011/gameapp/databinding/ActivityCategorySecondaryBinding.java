/*
 * Base binding for the secondary category screen, which holds a toolbar, a container, a tab layout
 * and a view pager; ActivityCategorySecondaryBindingImpl maps the views and handles rebinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCategorySecondaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each view arrives already cast by the Impl subclass in this parameter order; each field is
   * final and set only here.
   */
  public ActivityCategorySecondaryBinding(Object _bindingComponent, View _root,
      LinearLayout container, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
