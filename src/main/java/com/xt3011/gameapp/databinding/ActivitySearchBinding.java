/*
 * Holds the search screen's clear button, fragment container, text input, bar layout and toolbar
 * as final fields. They are assigned once in the constructor, for a subclass that maps them from
 * the inflated layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView clearInput;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The subclass must pass views in this parameter order. The trailing 0 in super means there are
   * no observed fields.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, AppCompatImageView clearInput,
      FragmentContainerView container, AppCompatEditText inputEdit, LinearLayout bar,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.clearInput = clearInput;
    this.container = container;
    this.inputEdit = inputEdit;
    this.bar = bar;
    this.toolbar = toolbar;
  }
}
