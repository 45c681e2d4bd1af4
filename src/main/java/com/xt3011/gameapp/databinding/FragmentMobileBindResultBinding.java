/*
 * Holds a confirm button and a text view for the mobile binding result layout as final fields,
 * assigned once in the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMobileBindResultBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton mobileBindResultConfirm;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView mobileBindResultMobile;



    /**
     * The binding component comes first, then the root, then the button, then the text view.
     */
    public FragmentMobileBindResultBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton mobileBindResultConfirm
            , com.google.android.material.textview.MaterialTextView mobileBindResultMobile
) {
        super(bindingComponent, root, 0);
        this.mobileBindResultConfirm = mobileBindResultConfirm;
        this.mobileBindResultMobile = mobileBindResultMobile;
    }



}
