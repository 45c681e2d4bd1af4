/*
 * Declares the seven view fields and the bindable voucher record for a voucher list item. A
 * subclass supplies the view lookup and setVoucher. The constructor only stores the views it is
 * handed and passes them on to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model2.BalanceRecord;

public abstract class ItemVoucherListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amountText;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView expiredImage;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView expiryText;

  /**
   * Holds the record last given to setVoucher. It may be null, and the subclass then binds default
   * values.
   */
  @Bindable
  public BalanceRecord voucher;

  public ItemVoucherListBinding(Object _bindingComponent, View _root, MaterialTextView amountText,
      AppCompatImageView backgroundImage, AppCompatImageView expiredImage,
      LinearLayout rightContainer, MaterialTextView valueText, MaterialTextView subtitleText,
      MaterialTextView expiryText) {
    // The 0 is the number of observed fields, so edits made inside a BalanceRecord do not by
    // themselves cause a rebind.
    super(_bindingComponent, _root, 0);
    this.amountText = amountText;
    this.backgroundImage = backgroundImage;
    this.expiredImage = expiredImage;
    this.rightContainer = rightContainer;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.expiryText = expiryText;
  }

  /**
   * Implementations store the record and schedule a binding pass that reads it.
   */
  public abstract void setVoucher(@Nullable BalanceRecord voucher);
}
