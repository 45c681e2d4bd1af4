/*
 * Exposes an alert dialog's AutoLinkTextView content and its cancel and keep buttons as final
 * fields of one binding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.autolink.AutoLinkTextView;
import com.google.android.material.button.MaterialButton;

public abstract class DialogGameDownShelvesAlertBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final AutoLinkTextView contentText;
    @NonNull
    public final MaterialButton keepButton;

    /**
     * Cancel and keep are both MaterialButton, so only argument order tells them apart.
     */
    public DialogGameDownShelvesAlertBinding(Object _bindingComponent, View _root, MaterialButton cancelButton, AutoLinkTextView contentText, MaterialButton keepButton) {
        // The zero passed to the base means no local fields are watched.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.contentText = contentText;
        this.keepButton = keepButton;
    }
}
