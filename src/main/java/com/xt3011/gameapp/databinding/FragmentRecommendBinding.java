/*
 * Abstract binding that holds six final view references: two AppCompatImageView actions, a root
 * ConstraintLayout, a LinearLayout, a SlidingTabLayout and a ViewPager2. The constructor only
 * assigns them.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.widget.tabs.SlidingTabLayout;

public abstract class FragmentRecommendBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final ConstraintLayout recommendRoot;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentRecommendBinding(Object _bindingComponent, View _root,
      AppCompatImageView recommendDownloadAction, AppCompatImageView recommendMessageAction,
      ConstraintLayout recommendRoot, LinearLayout recommendSearchBar,
      SlidingTabLayout recommendTabLayout, ViewPager2 recommendViewPager) {
    // Zero local fields means the base class tracks no observables for this layout.
    super(_bindingComponent, _root, 0);
    // Constructor parameters are stored under different field names. For example,
    // recommendDownloadAction becomes downloadIcon and recommendSearchBar becomes searchLayout.
    this.downloadIcon = recommendDownloadAction;
    this.messageIcon = recommendMessageAction;
    this.recommendRoot = recommendRoot;
    this.searchLayout = recommendSearchBar;
    this.tabLayout = recommendTabLayout;
    this.viewPager = recommendViewPager;
  }
}
