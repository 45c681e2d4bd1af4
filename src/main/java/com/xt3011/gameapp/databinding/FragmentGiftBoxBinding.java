/*
 * Holds a tab layout and a view pager as final fields for the gift box layout, set once in the
 * constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentGiftBoxBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;



    public FragmentGiftBoxBinding(Object bindingComponent, View root, com.google.android.material.tabs.TabLayout tabLayout
            , androidx.viewpager2.widget.ViewPager2 viewPager
) {
        // Passes 0 as the count because there are no observable fields.
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }



}
