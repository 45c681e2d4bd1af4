/*
 * Declares a recommend row binding that holds a single title view and no bindable variable.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftBoxDetailRecommendBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    public ItemGiftBoxDetailRecommendBinding(Object _bindingComponent, View _root,
            com.google.android.material.textview.MaterialTextView title) {
        // Zero observed local fields, so no change callbacks are registered.
        super(_bindingComponent, _root, 0);
        this.title = title;
    }
}
