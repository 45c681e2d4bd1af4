/*
 * Exposes the layout's FragmentContainerView as a final field on a ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivitySummerActivityBinding extends ViewDataBinding
{
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public ActivitySummerActivityBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainer) {
        // Passes zero as the count of observed local fields, so nothing in this binding is watched
        // for changes.
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainer;
    }
}
