/*
 * Exposes the header banner pager as a typed field, with no bindable variables and, because of the
 * 0 passed to ViewDataBinding, no tracked observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.banner.BannerViewPager;

public abstract class ItemFeaturedHeaderBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  public ItemFeaturedHeaderBannerBinding(Object _bindingComponent, View _root,
      BannerViewPager bannerView) {
    super(_bindingComponent, _root, 0);
    this.bannerView = bannerView;
  }
}
