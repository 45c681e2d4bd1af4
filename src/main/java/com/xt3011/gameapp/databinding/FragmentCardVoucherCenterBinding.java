/*
 * Holds the tab strip and the page container of the card-voucher centre layout in final fields;
 * the subclass passes both views in, already cast.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCardVoucherCenterBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public FragmentCardVoucherCenterBinding(Object _bindingComponent, View _root, TabLayout tabLayout,  ViewPager viewPager) {
        // The 0 declares that this binding watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
