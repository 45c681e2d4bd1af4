/*
 * Holds the tab strip, the container layout and the view pager as non-null final fields, assigned
 * once in the constructor. Passing 0 to ViewDataBinding registers no observed fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTradeNoteTypeBinding extends ViewDataBinding {
    @NonNull
    public final com.android.widget.tabs.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.LinearLayout typeContainer;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public FragmentTradeNoteTypeBinding(Object _bindingComponent, View _root
        , com.android.widget.tabs.SlidingTabLayout tabLayout
        , android.widget.LinearLayout typeContainer
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.typeContainer = typeContainer;
        this.viewPager = viewPager;
    }

}
