/*
 * Declares a description row binding with no bindable variable; it only stores the content and
 * title views its constructor receives.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftBoxDetailDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textview.MaterialTextView content;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    public ItemGiftBoxDetailDescriptionBinding(Object _bindingComponent, View _root,
            com.google.android.material.textview.MaterialTextView content, com.google.android.material.textview.MaterialTextView title) {
        // Zero observed local fields, so nothing in this row triggers onFieldChange.
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.title = title;
    }
}
