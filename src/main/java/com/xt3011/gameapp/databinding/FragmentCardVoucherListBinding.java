/*
 * Holds the segmented tab bar and the ViewPager of the card-voucher list layout, both passed in
 * already cast by the subclass.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.tabs.SegmentTabLayout;

public abstract class FragmentCardVoucherListBinding extends ViewDataBinding {

    @NonNull
    public final SegmentTabLayout segmentTabLayout;

    @NonNull
    public final ViewPager viewPager;

    public FragmentCardVoucherListBinding(Object _bindingComponent, View _root, SegmentTabLayout segmentTabLayout,  ViewPager viewPager) {
        // The 0 means there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.segmentTabLayout = segmentTabLayout;
        this.viewPager = viewPager;
    }

}
