package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the mobile verification layout, each non-null.
 */
public abstract class FragmentMobileVerifyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText authCodeEdit;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout container;
    @NonNull
    public final com.google.android.material.button.MaterialButton getAuthCodeButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText numberEdit;
    /**
     * Takes both edit fields first, then the container and the buttons, which is not field order.
     * authCodeEdit and numberEdit share a type, so swapping them still compiles.
     */
    public FragmentMobileVerifyBinding(View _root, androidx.appcompat.widget.AppCompatEditText authCodeEdit, androidx.appcompat.widget.AppCompatEditText numberEdit, com.android.widget.refresh.RefreshViewLayout container, com.google.android.material.button.MaterialButton getAuthCodeButton, com.google.android.material.button.MaterialButton nextButton, Object _bindingComponent) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.authCodeEdit = authCodeEdit;
        this.container = container;
        this.getAuthCodeButton = getAuthCodeButton;
        this.nextButton = nextButton;
        this.numberEdit = numberEdit;
    }
}
