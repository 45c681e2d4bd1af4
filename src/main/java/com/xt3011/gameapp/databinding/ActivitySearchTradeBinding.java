/*
 * Holds the trade search screen's clear button, text input, fragment container and toolbar as
 * final fields. They are set once by the constructor, for a subclass that maps them from the
 * inflated layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivitySearchTradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView clearInput;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * There is no bar field here, unlike the general search binding. The 0 passed to super declares
   * no observed fields.
   */
  public ActivitySearchTradeBinding(Object _bindingComponent, View _root,
      AppCompatImageView clearInput, AppCompatEditText inputEdit, FragmentContainerView container,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.clearInput = clearInput;
    this.inputEdit = inputEdit;
    this.container = container;
    this.toolbar = toolbar;
  }
}
