/*
 * Keeps the settings screen's toolbar in a final field set once by the constructor. The 0 passed
 * to super declares no observed fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  public ActivitySettingBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
