/*
 * Declares a wallet record row with four text views and a bindable MoneyRecord. A subclass
 * implements setRecord and fills the texts from the record.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model2.MoneyRecord;

public abstract class ItemWalletRecordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView timeText;

  /**
   * The current record, possibly null. Replacing it through setRecord is what starts a new binding
   * pass.
   */
  @Bindable
  public MoneyRecord record;

  public ItemWalletRecordBinding(Object _bindingComponent, View _root, MaterialTextView valueText,
      MaterialTextView statusText, MaterialTextView titleText, MaterialTextView timeText) {
    // Zero observed fields, so the record's properties are read on each pass but not watched.
    super(_bindingComponent, _root, 0);
    this.valueText = valueText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  public abstract void setRecord(@Nullable MoneyRecord record);
}
