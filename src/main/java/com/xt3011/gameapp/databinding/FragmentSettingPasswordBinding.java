/*
 * Holds non-null references to the password screen's submit button, refresh layout, text input and
 * visibility toggle. The constructor fills them once from views its subclass finds. The final 0
 * passed to ViewDataBinding registers no observed fields, so these views change only when calling
 * code acts on them directly.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingPasswordBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText passwordInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView passwordToggle;

    public FragmentSettingPasswordBinding(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton submitButton
        , com.android.widget.refresh.RefreshViewLayout contentLayout
        , androidx.appcompat.widget.AppCompatEditText passwordInput
        , androidx.appcompat.widget.AppCompatImageView passwordToggle
    ) {
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
    }

}
