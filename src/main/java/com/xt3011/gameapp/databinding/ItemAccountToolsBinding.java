/*
 * Base binding for the account tools row. It exposes the container, icon, divider and title as
 * public final view references that a subclass fills in.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAccountToolsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    public ItemAccountToolsBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatImageView icon, android.view.View divider, com.google.android.material.textview.MaterialTextView title) {
        // The 0 is the number of observable local fields, and this layout tracks none.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.icon = icon;
        this.divider = divider;
        this.title = title;
    }
}
