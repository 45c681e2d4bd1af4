/*
 * Holds the icon and title view of a permission prompt row together with the bindable
 * PermissionPrompt they display; ItemPermissionDescriptionBindingImpl adds the description view
 * and copies the prompt's text in.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.PermissionPrompt;

public abstract class ItemPermissionDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView promptIcon;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * Set through setPermissionPrompt and may be null.
     */
    @Bindable
    public PermissionPrompt mPermissionPrompt;

    public ItemPermissionDescriptionBinding(Object _bindingComponent, View _root, AppCompatImageView promptIcon,
                                            MaterialTextView titleText) {
        // Zero observable slots: the prompt is read when bindings run, but no listener is attached
        // to it.
        super(_bindingComponent, _root, 0);
        this.promptIcon = promptIcon;
        this.titleText = titleText;
    }

    public abstract void setPermissionPrompt(@Nullable PermissionPrompt item);
}
