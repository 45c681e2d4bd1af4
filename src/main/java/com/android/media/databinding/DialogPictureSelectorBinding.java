/*
 * Abstract binding for the picture selector dialog, holding its three text views for take action,
 * media source and cancel; the subclass supplies them from the inflated layout.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DialogPictureSelectorBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView cancelText;
    @NonNull
    public final MaterialTextView mediaSourceText;
    @NonNull
    public final MaterialTextView takeActionText;
    public DialogPictureSelectorBinding(Object _bindingComponent, View _root, MaterialTextView cancelText,
            MaterialTextView mediaSourceText, MaterialTextView takeActionText) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.cancelText = cancelText;
        this.mediaSourceText = mediaSourceText;
        this.takeActionText = takeActionText;
    }

}
