package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the phone and auth code inputs, the get-code text, the next button and their container.
 */
public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView getCode;

    @NonNull
    public final AppCompatEditText authCodeInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final MaterialButton next;

    /**
     * authCodeInput comes before phoneInput. Both are AppCompatEditText, so swapping them still
     * compiles but binds the wrong views.
     */
    public FragmentForgetPasswordBinding(Object _bindingComponent, View _root,
        ConstraintLayout container, MaterialTextView getCode, AppCompatEditText authCodeInput,
        AppCompatEditText phoneInput, MaterialButton next) {
        // No observed fields, so nothing here reacts to data changes.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.getCode = getCode;
        this.authCodeInput = authCodeInput;
        this.phoneInput = phoneInput;
        this.next = next;
    }

}
