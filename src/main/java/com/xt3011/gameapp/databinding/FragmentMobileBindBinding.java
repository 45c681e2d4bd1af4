package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMobileBindBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText authCodeEdit;
    @NonNull
    public final com.google.android.material.button.MaterialButton bindButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileEdit;
    @NonNull
    public final com.google.android.material.button.MaterialButton getAuthCodeButton;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refreshLayout;



    /**
     * Root comes first and the binding component last. The two edit texts share a type, as do the
     * two buttons. Swapping authCodeEdit with mobileEdit, or bindButton with getAuthCodeButton,
     * still compiles but wires the wrong view.
     */
    public FragmentMobileBindBinding(View root, androidx.appcompat.widget.AppCompatEditText authCodeEdit
            , androidx.appcompat.widget.AppCompatEditText mobileEdit
            , com.android.widget.refresh.RefreshViewLayout refreshLayout
            , com.google.android.material.button.MaterialButton bindButton
            , com.google.android.material.button.MaterialButton getAuthCodeButton
            , Object bindingComponent
) {
        super(bindingComponent, root, 0);
        this.refreshLayout = refreshLayout;
        this.authCodeEdit = authCodeEdit;
        this.bindButton = bindButton;
        this.mobileEdit = mobileEdit;
        this.getAuthCodeButton = getAuthCodeButton;
    }



}
