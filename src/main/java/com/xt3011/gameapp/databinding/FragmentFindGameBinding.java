/*
 * Holds typed references to the find game screen's download action icon, search bar, tab layout
 * and view pager. A subclass resolves the views and passes them in constructor order, and each is
 * stored once in a final field. The 0 in the parent call reserves no local field ids, so nothing
 * here is observed.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.tabs.SlidingTabLayout;

public abstract class FragmentFindGameBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView downloadAction;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public FragmentFindGameBinding(Object _bindingComponent, View _root,
        AppCompatImageView downloadAction, LinearLayout searchBar, SlidingTabLayout tabLayout,
        ViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.downloadAction = downloadAction;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
