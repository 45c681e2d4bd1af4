/*
 * Exposes an icon and a text view of one rebate-apply navigation tab as final fields. There is no
 * bindable variable, so nothing in the binding writes their content.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRebateApplyNavTabChildBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialTextView text;

    public ItemRebateApplyNavTabChildBinding(Object _bindingComponent, View _root, AppCompatImageView icon, MaterialTextView text) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.text = text;
    }
}
