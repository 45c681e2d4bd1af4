/*
 * Declares the typed view fields of the account-selector fragment layout: a search edit field with
 * its container and clear icon, a list inside a refresh layout, a toolbar and a confirm button. A
 * subclass supplies these views from the inflated layout, and this class only stores them.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once in the constructor, so a binding instance keeps referring to
 * the same views.
 */
public abstract class FragmentGameAccountSelectorBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageView editClearIcon;

    @NonNull
    public final LinearLayout editContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RefreshViewLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentGameAccountSelectorBinding(Object component, @NonNull View view,
        @NonNull MaterialButton confirmButton, @NonNull AppCompatEditText editText,
        @NonNull AppCompatImageView editClearIcon, @NonNull LinearLayout editContainer,
        @NonNull RecyclerView list, @NonNull RefreshViewLayout refreshLayout,
        @NonNull MaterialToolbar toolbar) {
        // Passing 0 registers no observable local fields, so no observable data can mark this
        // binding dirty.
        super(component, view, 0);
        this.confirmButton = confirmButton;
        this.editText = editText;
        this.editClearIcon = editClearIcon;
        this.editContainer = editContainer;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

}
