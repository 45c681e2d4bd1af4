/*
 * Abstract binding that keeps one MaterialToolbar as a final public field; the 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityMobileBinding extends ViewDataBinding {

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityMobileBinding(Object _bindingComponent, View _root,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
