/*
 * Holds a single typed reference, the link text of the about screen, set once by the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentAboutAppllcationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView link;

  public FragmentAboutAppllcationBinding(Object _bindingComponent, View _root,
      MaterialTextView link) {
    // 0 observable local fields.
    super(_bindingComponent, _root, 0);
    this.link = link;
  }
}
