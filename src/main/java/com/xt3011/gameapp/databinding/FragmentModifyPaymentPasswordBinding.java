/*
 * Holds final references to a payment password screen's views: a refresh container, a password
 * edit, a RecyclerView keyboard list and a tips text, each assigned once from the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentModifyPaymentPasswordBinding extends ViewDataBinding {
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout container;
    @NonNull
    public final com.android.widget.PasswordEditText passwordEdit;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keyboardList;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tipsText;
    /**
     * The parameter order (container, passwordEdit, keyboardList, tipsText) is neither
     * alphabetical nor slot order, so each call site must match this exact sequence.
     */
    public FragmentModifyPaymentPasswordBinding(Object _bindingComponent, View _root, com.android.widget.refresh.RefreshViewLayout container, com.android.widget.PasswordEditText passwordEdit, androidx.recyclerview.widget.RecyclerView keyboardList, com.google.android.material.textview.MaterialTextView tipsText) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.passwordEdit = passwordEdit;
        this.keyboardList = keyboardList;
        this.tipsText = tipsText;
    }
}
