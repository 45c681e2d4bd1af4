package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMobileBindBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileBindCode;
    @NonNull
    public final com.google.android.material.button.MaterialButton mobileBindSubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileBindMobile;
    @NonNull
    public final com.google.android.material.button.MaterialButton mobileBindGetCode;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout mobileBindContent;



    /**
     * Root comes first and the binding component last. The two edit texts share a type, as do the
     * two buttons. Swapping mobileBindCode with mobileBindMobile, or mobileBindSubmit with mobileBindGetCode,
     * still compiles but wires the wrong view.
     */
    public FragmentMobileBindBinding(View root, androidx.appcompat.widget.AppCompatEditText mobileBindCode
            , androidx.appcompat.widget.AppCompatEditText mobileBindMobile
            , com.android.widget.refresh.RefreshViewLayout mobileBindContent
            , com.google.android.material.button.MaterialButton mobileBindSubmit
            , com.google.android.material.button.MaterialButton mobileBindGetCode
            , Object bindingComponent
) {
        super(bindingComponent, root, 0);
        this.mobileBindContent = mobileBindContent;
        this.mobileBindCode = mobileBindCode;
        this.mobileBindSubmit = mobileBindSubmit;
        this.mobileBindMobile = mobileBindMobile;
        this.mobileBindGetCode = mobileBindGetCode;
    }



}
