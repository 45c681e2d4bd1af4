/*
 * Holds nine views of the mobile login layout as final fields: the mobile number and auth code
 * inputs, the send-code and login buttons, the agreement check and text, the links to password
 * login and quick registration, and the enclosing layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMobileLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @NonNull
    public final com.android.widget.autolink.AutoLinkTextView agreementText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView agreementCheck;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mobileLoginLayout;
    /**
     * sendCodeButton is a MaterialTextView, not a button type, so it shares a type with the two
     * text links below.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sendCodeButton;
    /**
     * Both inputs are AppCompatEditText; authCodeInput is the sixth view parameter and mobileInput
     * the seventh.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText authCodeInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileInput;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView passwordLoginText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView quickRegisterText;



    /**
     * Nine views follow the binding component and root. authCodeInput and mobileInput share a type,
     * as do sendCodeButton, passwordLoginText and quickRegisterText. Reordering these parameters still
     * compiles but swaps which view each field holds.
     */
    public FragmentMobileLoginBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton loginButton
            , com.android.widget.autolink.AutoLinkTextView agreementText
            , androidx.appcompat.widget.AppCompatImageView agreementCheck
            , androidx.constraintlayout.widget.ConstraintLayout mobileLoginLayout
            , com.google.android.material.textview.MaterialTextView sendCodeButton
            , androidx.appcompat.widget.AppCompatEditText authCodeInput
            , androidx.appcompat.widget.AppCompatEditText mobileInput
            , com.google.android.material.textview.MaterialTextView passwordLoginText
            , com.google.android.material.textview.MaterialTextView quickRegisterText
) {
        // Passes 0 for the observable field count, since nothing in this binding is observed.
        super(bindingComponent, root, 0);
        // Each field is assigned from the parameter of the same name, so the order of these
        // assignments need not match the parameter order.
        this.loginButton = loginButton;
        this.agreementText = agreementText;
        this.agreementCheck = agreementCheck;
        this.mobileLoginLayout = mobileLoginLayout;
        this.sendCodeButton = sendCodeButton;
        this.authCodeInput = authCodeInput;
        this.mobileInput = mobileInput;
        this.passwordLoginText = passwordLoginText;
        this.quickRegisterText = quickRegisterText;
    }



}
