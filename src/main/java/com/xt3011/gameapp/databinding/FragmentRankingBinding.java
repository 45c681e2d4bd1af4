/*
 * Holds typed references to the five views of the ranking screen: an app bar, a banner pager, a
 * refresh layout, a tab layout and a page pager. A subclass finds these views in the inflated
 * layout and hands them to the constructor. The constructor stores each one once in a final field,
 * so callers reach the views directly instead of searching the view tree.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.banner.BannerViewPager;
import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentRankingBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BannerViewPager headerBanner;

    @NonNull
    public final RefreshViewLayout refreshView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public FragmentRankingBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
        BannerViewPager headerBanner, RefreshViewLayout refreshView, TabLayout tabLayout,
        ViewPager viewPager) {
      // The zero tells the parent there are no observed local fields, so no field change is ever
      // tracked for this layout.
      super(_bindingComponent, _root, 0);
      this.appBar = appBar;
      this.headerBanner = headerBanner;
      this.refreshView = refreshView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
    }
  }
