/*
 * Holds the banner view pager of a subject banner item layout. The layout has no bindable
 * variables and no observable fields, as the count of 0 passed to the base class shows.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.banner.BannerViewPager;

public abstract class ItemGameSubjectBannerBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager bannerView;

    public ItemGameSubjectBannerBinding(Object _bindingComponent, View _root, BannerViewPager bannerView) {
        super(_bindingComponent, _root, 0);
        this.bannerView = bannerView;
    }

}
