/*
 * Abstract binding that holds one MaterialToolbar as a final field set in the constructor; the
 * count of 0 passed to ViewDataBinding means no observable fields are watched.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityGiftBoxBinding extends ViewDataBinding {

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityGiftBoxBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
