package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMobileLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @NonNull
    public final com.android.widget.autolink.AutoLinkTextView agreementText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText phoneEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText passwordEdit;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView firstHintText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView secondHintText;



    /**
     * Nine views follow the binding component and root. phoneEdit and passwordEdit share a type,
     * as do titleText, firstHintText and secondHintText. Reordering these parameters still
     * compiles but swaps which view each field holds.
     */
    public FragmentMobileLoginBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton loginButton
            , com.android.widget.autolink.AutoLinkTextView agreementText
            , androidx.appcompat.widget.AppCompatImageView iconView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.google.android.material.textview.MaterialTextView titleText
            , androidx.appcompat.widget.AppCompatEditText phoneEdit
            , androidx.appcompat.widget.AppCompatEditText passwordEdit
            , com.google.android.material.textview.MaterialTextView firstHintText
            , com.google.android.material.textview.MaterialTextView secondHintText
) {
        // 0 is the count of observed local fields. This binding observes none.
        super(bindingComponent, root, 0);
        this.loginButton = loginButton;
        this.agreementText = agreementText;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.firstHintText = firstHintText;
        this.secondHintText = secondHintText;
    }



}
