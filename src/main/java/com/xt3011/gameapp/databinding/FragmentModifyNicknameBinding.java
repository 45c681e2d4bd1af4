package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the container, nickname edit and submit button of the nickname layout.
 */
public abstract class FragmentModifyNicknameBinding extends ViewDataBinding {
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nicknameEdit;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    public FragmentModifyNicknameBinding(Object _bindingComponent, View _root, com.android.widget.refresh.RefreshViewLayout container, androidx.appcompat.widget.AppCompatEditText nicknameEdit, com.google.android.material.button.MaterialButton submitButton) {
        // 0 means no observable fields, so nothing triggers a rebind on its own.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.nicknameEdit = nicknameEdit;
        this.submitButton = submitButton;
    }
}
