/*
 * Holds the trade detail screen's fragment container as a non-null field, set once in the
 * constructor; ViewDataBinding gets zero observable-field slots, so nothing is watched.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityGameTradeDetailBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  public ActivityGameTradeDetailBinding(Object _bindingComponent, View _root,
      FragmentContainerView container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  
}
