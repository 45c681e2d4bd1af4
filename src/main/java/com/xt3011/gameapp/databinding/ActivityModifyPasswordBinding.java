/*
 * Abstract binding that stores one MaterialToolbar from its layout as a final public field; a
 * local field count of 0 means nothing is observed.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityModifyPasswordBinding(Object _bindingComponent, View _root,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
