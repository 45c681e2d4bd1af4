/*
 * Declares a security keyboard item made of a FrameLayout container, an icon and a text view, and
 * passes zero observable fields to ViewDataBinding. Parameters come as container, icon and
 * securityKeyboard, which the Impl fills from id slots 1, 2 and 3.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemSecurityKeyboardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView securityKeyboard;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    public ItemSecurityKeyboardBinding(Object _bindingComponent, View _root,
                                       FrameLayout container,
                                       AppCompatImageView icon,
                                       MaterialTextView securityKeyboard) {
        super(_bindingComponent, _root, 0);
        this.securityKeyboard = securityKeyboard;
        this.container = container;
        this.icon = icon;
    }
}
