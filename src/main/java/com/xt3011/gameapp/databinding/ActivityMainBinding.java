/*
 * Abstract binding that exposes a BottomNavigationView, a ViewPager2 and a FragmentContainerView
 * as non-null public fields. All three are set once in the constructor from views the subclass
 * finds. Passing 0 to ViewDataBinding registers no observable local fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FragmentContainerView container;

  public ActivityMainBinding(Object _bindingComponent, View _root,
      BottomNavigationView bottomNavigation, ViewPager2 viewPager,
      FragmentContainerView container) {
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
    this.container = container;
  }
}
