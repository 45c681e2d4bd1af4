/*
 * Exposes the layout's MaterialToolbar as a final field; the zero passed to the base constructor
 * means no local fields are observed.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityWalletBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityWalletBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }
}
