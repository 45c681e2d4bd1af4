/*
 * Abstract binding for the picture crop screen, exposing the toolbar, the UCropView that shows the
 * image and the bottom controls bar.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.media.crop.widget.CropBottomControlsBar;
import com.android.media.crop.widget.UCropView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentPictureCropBinding extends ViewDataBinding {
    @NonNull
    public final CropBottomControlsBar controlsBar;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final UCropView cropView;
    /**
     * Arguments arrive in field order with the controls bar first, even though its mapped index is
     * the highest.
     */
    public FragmentPictureCropBinding(Object _bindingComponent, View _root,
            CropBottomControlsBar controlsBar, MaterialToolbar toolbar,
            UCropView cropView) {
        // The 0 declares no observable fields, and the class adds no bindable variables.
        super(_bindingComponent, _root, 0);
        this.controlsBar = controlsBar;
        this.toolbar = toolbar;
        this.cropView = cropView;
    }

}
