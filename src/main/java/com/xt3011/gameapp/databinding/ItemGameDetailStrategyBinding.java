/*
 * Holds typed references to the views of a strategy item (root layout, cover image, title, time
 * and description) and the EventItem they show. The constructor stores each view once, and
 * setStrategy, implemented in ItemGameDetailStrategyBindingImpl, stores a new item and schedules a
 * rebind that fills the texts.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model2.EventItem;

public abstract class ItemGameDetailStrategyBinding extends ViewDataBinding {
  @Bindable
  public EventItem strategy;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView description;

  /**
   * Takes the root view first and the binding component last, unlike the other bindings here,
   * which take the component first.
   */
  public ItemGameDetailStrategyBinding(View _root, ConstraintLayout rootLayout,
      ShapeableImageView cover, MaterialTextView title, MaterialTextView time,
      MaterialTextView description, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.cover = cover;
    this.title = title;
    this.time = time;
    this.description = description;
  }

  public abstract void setStrategy(@Nullable EventItem strategy);
}
