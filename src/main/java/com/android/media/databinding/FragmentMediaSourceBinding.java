/*
 * Abstract binding for the media source screen, exposing the root container, a bottom bar
 * container and the select, size and apply text views.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentMediaSourceBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView applyText;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final MaterialTextView selectButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView sizeText;
    public FragmentMediaSourceBinding(Object _bindingComponent, View _root, MaterialTextView applyText,
            ConstraintLayout bottomContainer, MaterialTextView selectButton, ConstraintLayout container,
            MaterialTextView sizeText) {
        // Passing 0 declares no observable fields, which matches the subclass's onFieldChange
        // always returning false.
        super(_bindingComponent, _root, 0);
        this.applyText = applyText;
        this.bottomContainer = bottomContainer;
        this.selectButton = selectButton;
        // container is the layout root, not a child view; FragmentMediaSourceBindingImpl passes
        // bindings[0] here.
        this.container = container;
        this.sizeText = sizeText;
    }

}
