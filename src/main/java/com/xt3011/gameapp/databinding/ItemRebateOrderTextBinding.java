/*
 * Declares the views of a selectable text row on a rebate order screen and the ChoiceItem it
 * displays. The concrete subclass passes in the inflated button, expandable text, container and
 * title, and implements setItem to store the item and refresh the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.widget.expandtext.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.model2.ChoiceItem;

public abstract class ItemRebateOrderTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ExpandableTextView expandText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Item whose key and checked flag drive the row; may be null.
   */
  @Bindable
  public ChoiceItem mItem;

  public ItemRebateOrderTextBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, ExpandableTextView expandText, LinearLayout container,
      MaterialTextView titleText) {
    // With zero observable fields, changing checked or key on the same item has no effect until
    // setItem or invalidateAll runs again.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.expandText = expandText;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable ChoiceItem item);
}
