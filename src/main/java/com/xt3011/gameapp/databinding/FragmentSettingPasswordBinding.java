package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the password settings layout that callers reach by name. The subclass finds
 * each one by id.
 */
public abstract class FragmentSettingPasswordBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText passwordEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView visibilityToggle;

    public FragmentSettingPasswordBinding(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton confirmButton
        , com.android.widget.refresh.RefreshViewLayout container
        , androidx.appcompat.widget.AppCompatEditText passwordEdit
        , androidx.appcompat.widget.AppCompatImageView visibilityToggle
    ) {
        // Zero local fields means this binding observes nothing, so no change listeners are
        // registered.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.container = container;
        this.passwordEdit = passwordEdit;
        this.visibilityToggle = visibilityToggle;
    }

}
