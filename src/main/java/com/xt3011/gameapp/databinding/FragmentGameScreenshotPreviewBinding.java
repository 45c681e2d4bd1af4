/*
 * Holds the two views of the screenshot preview layout, a loading indicator and a photo view, as
 * final fields set once in the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentGameScreenshotPreviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.android.widget.LoadingView loadingView;
    @NonNull
    public final com.android.basis.photo.PhotoView photoView;



    public FragmentGameScreenshotPreviewBinding(Object bindingComponent, View root, com.android.widget.LoadingView loadingView
            , com.android.basis.photo.PhotoView photoView
) {
        // Passes 0 as the count of observable fields, because none are bound.
        super(bindingComponent, root, 0);
        this.loadingView = loadingView;
        this.photoView = photoView;
    }



}
