package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the old, new and repeated new password fields, each with its visibility icon, plus the
 * container and the submit button.
 */
public abstract class FragmentModifyLoginPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText againNewPasswordEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView againNewPasswordVisibility;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText newPasswordEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView newPasswordVisibility;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText oldPasswordEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView oldPasswordVisibility;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    /**
     * Three edit texts share one type, and three image views share another. Passing them in the
     * wrong order still compiles and binds the wrong view.
     */
    public FragmentModifyLoginPasswordBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatEditText againNewPasswordEdit, androidx.appcompat.widget.AppCompatImageView againNewPasswordVisibility, com.android.widget.refresh.RefreshViewLayout container, androidx.appcompat.widget.AppCompatEditText newPasswordEdit, androidx.appcompat.widget.AppCompatImageView newPasswordVisibility, androidx.appcompat.widget.AppCompatEditText oldPasswordEdit, androidx.appcompat.widget.AppCompatImageView oldPasswordVisibility, com.google.android.material.button.MaterialButton submitButton) {
        // 0 observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.againNewPasswordEdit = againNewPasswordEdit;
        this.againNewPasswordVisibility = againNewPasswordVisibility;
        this.container = container;
        this.newPasswordEdit = newPasswordEdit;
        this.newPasswordVisibility = newPasswordVisibility;
        this.oldPasswordEdit = oldPasswordEdit;
        this.oldPasswordVisibility = oldPasswordVisibility;
        this.submitButton = submitButton;
    }
}
