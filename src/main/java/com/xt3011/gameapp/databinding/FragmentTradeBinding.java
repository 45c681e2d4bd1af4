/*
 * Keeps the trade screen's tab strip and view pager as non-null final fields, set once in the
 * constructor. The 0 passed to ViewDataBinding means no observed fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTradeBinding extends ViewDataBinding {
    @NonNull
    public final com.android.widget.tabs.SlidingTabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public FragmentTradeBinding(Object _bindingComponent, View _root
        , com.android.widget.tabs.SlidingTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
