/*
 * Declares the two views of a permission denied dialog, a description text and an acknowledge
 * button, each stored once by the constructor in a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogPermissionDeniedBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView descriptionText;
    @NonNull
    public final MaterialButton knowButton;

    public DialogPermissionDeniedBinding(Object _bindingComponent, View _root, MaterialTextView descriptionText, MaterialButton knowButton) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.descriptionText = descriptionText;
        this.knowButton = knowButton;
    }
}
