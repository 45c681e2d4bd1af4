/*
 * Declares the views of a permission prompt dialog: a text view, a RecyclerView listing
 * permissions and a request button. The constructor stores each one once.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogPermissionPromptBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView descriptionText;
    @NonNull
    public final RecyclerView permissionList;
    @NonNull
    public final MaterialButton requestButton;

    public DialogPermissionPromptBinding(Object _bindingComponent, View _root, MaterialTextView descriptionText, RecyclerView permissionList, MaterialButton requestButton) {
        // The 0 tells the parent that this binding watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.descriptionText = descriptionText;
        this.permissionList = permissionList;
        this.requestButton = requestButton;
    }
}
