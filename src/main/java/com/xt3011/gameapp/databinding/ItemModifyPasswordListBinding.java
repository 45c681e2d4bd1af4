/*
 * Declares a password-option row binding with no bindable variable, holding the row's container
 * layout and its title view.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemModifyPasswordListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    public ItemModifyPasswordListBinding(Object _bindingComponent, View _root,
            androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.textview.MaterialTextView title) {
        // The 0 is the observed local field count, so no change callbacks are set up.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.title = title;
    }
}
