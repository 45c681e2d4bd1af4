/*
 * Base binding for the auth screen layout, holding its toolbar as the only view kept in a field;
 * ActivityAuthBindingImpl supplies the view mapping and the rebind logic.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAuthBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
