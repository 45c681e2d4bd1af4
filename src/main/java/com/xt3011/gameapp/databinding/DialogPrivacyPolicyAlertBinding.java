/*
 * Declares the views of a privacy policy alert: an AutoLinkTextView for the policy content, a
 * denial text view and a granted button. The constructor stores each one once.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.autolink.AutoLinkTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogPrivacyPolicyAlertBinding extends ViewDataBinding {
    @NonNull
    public final AutoLinkTextView contentText;
    @NonNull
    public final MaterialTextView denialText;
    @NonNull
    public final MaterialButton grantedButton;

    public DialogPrivacyPolicyAlertBinding(Object _bindingComponent, View _root, AutoLinkTextView contentText, MaterialTextView denialText, MaterialButton grantedButton) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.contentText = contentText;
        this.denialText = denialText;
        this.grantedButton = grantedButton;
    }
}
