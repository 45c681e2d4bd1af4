/*
 * Holds typed references to the views of a trade record item (icon, title, service, description,
 * sale price, total amount and container) and the GameDetailTradeRecord they show.
 * ItemGameDetailTradeRecordBindingImpl fills only the icon and the title from the record. The
 * other views are exposed as fields, and the binding never writes them.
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
import com.module.platform.data.model.GameDetailTradeRecord;

public abstract class ItemGameDetailTradeRecordBinding extends ViewDataBinding {
  @Bindable
  public GameDetailTradeRecord record;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView service;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView salePrice;

  @NonNull
  public final MaterialTextView totalAmount;

  public ItemGameDetailTradeRecordBinding(Object _bindingComponent, View _root,
      MaterialTextView description, ShapeableImageView icon,
      MaterialTextView title, MaterialTextView service, ConstraintLayout container,
      MaterialTextView salePrice, MaterialTextView totalAmount) {
    super(_bindingComponent, _root, 0);
    this.description = description;
    this.icon = icon;
    this.title = title;
    this.service = service;
    this.container = container;
    this.salePrice = salePrice;
    this.totalAmount = totalAmount;
  }

  /**
   * Stores the record and schedules a rebind rather than writing the views at once.
   */
  public abstract void setRecord(@Nullable GameDetailTradeRecord record);
}
