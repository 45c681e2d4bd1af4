/*
 * Holds the account release screen's fragment container as a non-null view reference, passing zero
 * observable-field slots to ViewDataBinding so no data-change listeners are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityGameAccountReleaseBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  public ActivityGameAccountReleaseBinding(Object _bindingComponent, View _root,
      FragmentContainerView container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  
}
