/*
 * Keeps three final view references for a nickname form, set from the constructor arguments, with
 * the base class observing no fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the modifyNicknameContent, nickname edit and submit button of the nickname layout.
 */
public abstract class FragmentModifyNicknameBinding extends ViewDataBinding {
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout modifyNicknameContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText modifyNicknameInput;
    @NonNull
    public final com.google.android.material.button.MaterialButton modifyNicknameSubmit;
    /**
     * Argument order matches field order here (content, input, submit), with the binding component
     * first and the root second.
     */
    public FragmentModifyNicknameBinding(Object _bindingComponent, View _root, com.android.widget.refresh.RefreshViewLayout modifyNicknameContent, androidx.appcompat.widget.AppCompatEditText modifyNicknameInput, com.google.android.material.button.MaterialButton modifyNicknameSubmit) {
        // Zero local fields means no observable field listener is registered for this binding.
        super(_bindingComponent, _root, 0);
        this.modifyNicknameContent = modifyNicknameContent;
        this.modifyNicknameInput = modifyNicknameInput;
        this.modifyNicknameSubmit = modifyNicknameSubmit;
    }
}
