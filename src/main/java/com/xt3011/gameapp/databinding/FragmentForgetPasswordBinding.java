/*
 * Holds typed references to the forget password form: its container, the send-code text, the auth
 * code and mobile inputs, and the submit button. A subclass passes the views in constructor order,
 * and each is stored in a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout forgetPasswordLayout;

    @NonNull
    public final MaterialTextView sendCodeButton;

    @NonNull
    public final AppCompatEditText authCodeInput;

    @NonNull
    public final AppCompatEditText mobileInput;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * authCodeInput comes before mobileInput. Both are AppCompatEditText, so swapping them still
     * compiles but binds the wrong views.
     */
    public FragmentForgetPasswordBinding(Object _bindingComponent, View _root,
        ConstraintLayout forgetPasswordLayout, MaterialTextView sendCodeButton, AppCompatEditText authCodeInput,
        AppCompatEditText mobileInput, MaterialButton submitButton) {
        // The 0 reserves no local field ids, so this binding observes nothing and only holds
        // views.
        super(_bindingComponent, _root, 0);
        this.forgetPasswordLayout = forgetPasswordLayout;
        this.sendCodeButton = sendCodeButton;
        this.authCodeInput = authCodeInput;
        this.mobileInput = mobileInput;
        this.submitButton = submitButton;
    }

}
