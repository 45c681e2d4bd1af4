package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentMobileBindResultBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton changeButton;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView resultText;



    /**
     * The button comes before the text here, although in the layout the text holds slot 1 and the
     * button slot 2.
     */
    public FragmentMobileBindResultBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton changeButton
            , com.google.android.material.textview.MaterialTextView resultText
) {
        super(bindingComponent, root, 0);
        this.changeButton = changeButton;
        this.resultText = resultText;
    }



}
