/*
 * Holds typed references to the mobile verification views: two edit fields, the
 * mobileVerifyContent refresh layout and two buttons, each set once in the constructor and never
 * reassigned.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMobileVerifyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileVerifyCode;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout mobileVerifyContent;
    @NonNull
    public final com.google.android.material.button.MaterialButton mobileVerifyGetCode;
    @NonNull
    public final com.google.android.material.button.MaterialButton mobileVerifySubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileVerifyMobile;
    /**
     * Takes both edit fields first, then the mobileVerifyContent and the buttons, which is not field order.
     * mobileVerifyCode and mobileVerifyMobile share a type, so swapping them still compiles.
     */
    public FragmentMobileVerifyBinding(View _root, androidx.appcompat.widget.AppCompatEditText mobileVerifyCode, androidx.appcompat.widget.AppCompatEditText mobileVerifyMobile, com.android.widget.refresh.RefreshViewLayout mobileVerifyContent, com.google.android.material.button.MaterialButton mobileVerifyGetCode, com.google.android.material.button.MaterialButton mobileVerifySubmit, Object _bindingComponent) {
        // The 0 tells the base class this binding observes no local fields, so no field change
        // listener is created for it.
        super(_bindingComponent, _root, 0);
        this.mobileVerifyCode = mobileVerifyCode;
        // Assignments run in field order rather than parameter order, which is harmless because
        // each parameter goes to the field of the same name.
        this.mobileVerifyContent = mobileVerifyContent;
        this.mobileVerifyGetCode = mobileVerifyGetCode;
        this.mobileVerifySubmit = mobileVerifySubmit;
        this.mobileVerifyMobile = mobileVerifyMobile;
    }
}
