/*
 * Declares the view fields of a rebate order list item and the order object bound to it. A
 * concrete subclass passes in the inflated views, implements setOrder, and copies the order's
 * values into these views when bindings run.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.RebateOrderList;

public abstract class ItemRebateOrderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView sizeText;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView statusText;

  /**
   * Current order; written by setOrder in the subclass and read during executeBindings, and may be
   * null.
   */
  @Bindable
  public RebateOrderList mOrder;

  public ItemRebateOrderBinding(Object _bindingComponent, View _root,
      MaterialTextView nameText, MaterialTextView sizeText, ShapeableImageView icon,
      MaterialTextView titleText, MaterialTextView priceText, MaterialTextView timeText,
      MaterialTextView statusText) {
    // Passing zero local observable fields means changes inside an order are not watched; the
    // views refresh only after setOrder or a full invalidation.
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.icon = icon;
    this.titleText = titleText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  public abstract void setOrder(@Nullable RebateOrderList order);
}
