/*
 * Base binding for a spacer item that exposes its single space view.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCommonSpaceBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View space;

    public ItemCommonSpaceBinding(Object _bindingComponent, View _root, android.view.View space) {
        super(_bindingComponent, _root, 0);
        this.space = space;
    }
}
