/*
 * Abstract binding for the media preview screen. It exposes the root container, a ViewPager2 for
 * paging through items and a MediaCheckView, with no bindable variables.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.media.picture.widget.MediaCheckView;

public abstract class FragmentMediaSourcePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MediaCheckView mediaCheck;
    @NonNull
    public final ViewPager2 pager;
    public FragmentMediaSourcePreviewBinding(Object _bindingComponent, View _root,
            ConstraintLayout container, MediaCheckView mediaCheck, ViewPager2 pager) {
        // The 0 tells ViewDataBinding that there are no observable fields, so it tracks no field
        // listeners.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.mediaCheck = mediaCheck;
        this.pager = pager;
    }

}
