/*
 * Holds the four views of the screen advertisement dialog as final public fields, so callers reach
 * the close button, image, loading indicator and root layout without lookups.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.LoadingView;

public abstract class DialogScreenAdvBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  public DialogScreenAdvBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeButton, ConstraintLayout rootLayout, AppCompatImageView imageView,
      LoadingView loadingView) {
    // The 0 passed on is the count of observable local fields. None are watched, so no change
    // listeners are set up.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.loadingView = loadingView;
  }
}
