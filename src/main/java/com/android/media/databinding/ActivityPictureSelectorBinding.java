/*
 * Abstract binding for the picture selector activity layout; it exposes no views or variables,
 * only the root.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPictureSelectorBinding extends ViewDataBinding {
    public ActivityPictureSelectorBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
