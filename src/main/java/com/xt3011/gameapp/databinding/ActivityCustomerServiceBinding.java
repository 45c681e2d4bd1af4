/*
 * Holds the customer service screen's toolbar as a non-null field; the zero passed to
 * ViewDataBinding means no observable fields are watched.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityCustomerServiceBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }

  
}
