/*
 * Holds the comment input field, submit button and container of a game-detail comment layout,
 * which a subclass assigns once.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentGameDetailReleaseCommentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatEditText commentInput;

    @NonNull
    public final MaterialButton submitButton;

    public FragmentGameDetailReleaseCommentBinding(Object component,
        @NonNull View view, @NonNull ConstraintLayout container,
        @NonNull AppCompatEditText commentInput, @NonNull MaterialButton submitButton) {
        // Passing 0 registers no observable local fields, so no observable field can trigger a
        // rebind of this binding.
        super(component, view, 0);
        this.container = container;
        this.commentInput = commentInput;
        this.submitButton = submitButton;
    }

}
