/*
 * Declares the views of a recharge order row and the OrderDetailSummary bound to it. A subclass
 * passes in the inflated title, amount, date, status and pay texts plus their container, and
 * implements setRecharge to store the summary and schedule the rebind that fills them.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model2.OrderDetailSummary;

public abstract class ItemRechargeOrderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView amountText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView payText;

  @NonNull
  public final LinearLayout container;

  /**
   * Summary behind this row; set through setRecharge, and may be null.
   */
  @Bindable
  public OrderDetailSummary mRecharge;

  public ItemRechargeOrderBinding(Object _bindingComponent, View _root,
      MaterialTextView titleText, MaterialTextView amountText, MaterialTextView dateText,
      MaterialTextView statusText, MaterialTextView payText, LinearLayout container) {
    // No observable fields are watched, so updates appear only after setRecharge is called again.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.payText = payText;
    this.container = container;
  }

  public abstract void setRecharge(@Nullable OrderDetailSummary recharge);
}
