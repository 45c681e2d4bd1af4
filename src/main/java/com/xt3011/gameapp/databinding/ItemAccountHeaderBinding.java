/*
 * Holds an account header's avatar image, its card and the name text as final, non-null fields
 * that the constructor sets once. The constructor passes zero observable fields to
 * ViewDataBinding, so no data change triggers a rebind.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemAccountHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView name;

  public ItemAccountHeaderBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatar, MaterialCardView card, MaterialTextView name) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.card = card;
    this.name = name;
  }
}
