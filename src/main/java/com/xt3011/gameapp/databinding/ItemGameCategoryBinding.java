/*
 * Declares the count and icon views of a game category card and the bindable GameItem that
 * supplies their data. Unlike the other bindings here, the constructor takes the root first and
 * the binding component last, with iconView before countView, so a subclass must pass its
 * arguments in that order.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model2.GameItem;

public abstract class ItemGameCategoryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView countView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Holds the last item passed to setCategory and may be null.
   */
  @Bindable
  public GameItem mCategory;

  public ItemGameCategoryBinding(View _root, AppCompatImageView iconView,
      MaterialTextView countView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.countView = countView;
    this.iconView = iconView;
  }

  public abstract void setCategory(@Nullable GameItem category);
}
