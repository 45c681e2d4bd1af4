/*
 * Holds the five view references of a newcomer-award row. There are no bindable variables, so the
 * binding never sets this content. Any text or click handling has to be applied through these
 * fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNewcomerAwardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton newcomerAwardAction;
    /**
     * Each view field is final and is assigned once in the constructor from the subclass's slot
     * mapping.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView newcomerAwardAmount;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView newcomerAwardRange;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView newcomerAwardRegular;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView newcomerAwardValidity;

    public ItemNewcomerAwardBinding(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton newcomerAwardAction
        , com.google.android.material.textview.MaterialTextView newcomerAwardAmount
        , com.google.android.material.textview.MaterialTextView newcomerAwardRange
        , com.google.android.material.textview.MaterialTextView newcomerAwardRegular
        , com.google.android.material.textview.MaterialTextView newcomerAwardValidity
    ) {
        // 0 observable fields, because nothing in this row is watched for changes.
        super(_bindingComponent, _root, 0);
        this.newcomerAwardAction = newcomerAwardAction;
        this.newcomerAwardAmount = newcomerAwardAmount;
        this.newcomerAwardRange = newcomerAwardRange;
        this.newcomerAwardRegular = newcomerAwardRegular;
        this.newcomerAwardValidity = newcomerAwardValidity;
    }
}
