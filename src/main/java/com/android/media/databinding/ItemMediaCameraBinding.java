/*
 * Abstract binding for the camera entry item, whose only view is the root ConstraintLayout.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMediaCameraBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    public ItemMediaCameraBinding(Object _bindingComponent, View _root,
            ConstraintLayout container) {
        // The 0 declares that there are no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

}
