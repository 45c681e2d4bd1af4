/*
 * Holds the tab strip and the ViewPager2 of the comment-message layout in final fields, set once
 * by the subclass constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCommentMsgBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    public FragmentCommentMsgBinding(Object _bindingComponent, View _root, TabLayout tabLayout,  ViewPager2 viewPager2) {
        // The 0 declares that no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

}
