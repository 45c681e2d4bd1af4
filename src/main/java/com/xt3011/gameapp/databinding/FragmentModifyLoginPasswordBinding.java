/*
 * Holds final typed references to the views of a login password change form, filled once by the
 * constructor from its arguments. The base class is told to watch no fields, so these references
 * are all the state this class adds.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the old, new and repeated new password fields, each with its visibility icon, plus the
 * modifyPasswordContent and the submit button.
 */
public abstract class FragmentModifyLoginPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText modifyPasswordAgain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView modifyPasswordAgainToggle;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout modifyPasswordContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText modifyPasswordNew;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView modifyPasswordNewToggle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText modifyPasswordOld;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView modifyPasswordOldToggle;
    @NonNull
    public final com.google.android.material.button.MaterialButton modifyPasswordSubmit;
    /**
     * Parameters come in alphabetical order of field name, not screen order. The Again, New and
     * Old edits share one type and can be swapped at a call site without a compile error, and the
     * same holds for the three toggle image views.
     */
    public FragmentModifyLoginPasswordBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatEditText modifyPasswordAgain, androidx.appcompat.widget.AppCompatImageView modifyPasswordAgainToggle, com.android.widget.refresh.RefreshViewLayout modifyPasswordContent, androidx.appcompat.widget.AppCompatEditText modifyPasswordNew, androidx.appcompat.widget.AppCompatImageView modifyPasswordNewToggle, androidx.appcompat.widget.AppCompatEditText modifyPasswordOld, androidx.appcompat.widget.AppCompatImageView modifyPasswordOldToggle, com.google.android.material.button.MaterialButton modifyPasswordSubmit) {
        // A local field count of 0 means the base class sets up no observable field listeners for
        // this binding.
        super(_bindingComponent, _root, 0);
        // Each assignment copies the argument with the same name, so a reference is null only if
        // the caller passed null despite the NonNull field annotations.
        this.modifyPasswordAgain = modifyPasswordAgain;
        this.modifyPasswordAgainToggle = modifyPasswordAgainToggle;
        this.modifyPasswordContent = modifyPasswordContent;
        this.modifyPasswordNew = modifyPasswordNew;
        this.modifyPasswordNewToggle = modifyPasswordNewToggle;
        this.modifyPasswordOld = modifyPasswordOld;
        this.modifyPasswordOldToggle = modifyPasswordOldToggle;
        this.modifyPasswordSubmit = modifyPasswordSubmit;
    }
}
