/*
 * Declares the wallet header's reachable views: its amount texts, the recharge and withdrawal
 * buttons, and the record filter row with its text and arrow. There is no bindable variable, so
 * the subclass only has to look the views up and pass them in.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemWalletHeaderBinding extends ViewDataBinding {
  /**
   * Each field is final and set once by the constructor, and the annotations promise it is
   * non-null.
   */
  @NonNull
  public final MaterialTextView balanceText;

  @NonNull
  public final MaterialTextView rechargeButton;

  @NonNull
  public final LinearLayout recordFilter;

  @NonNull
  public final AppCompatImageView recordFilterArrow;

  @NonNull
  public final MaterialTextView recordFilterText;

  @NonNull
  public final MaterialTextView welfareText;

  @NonNull
  public final MaterialTextView withdrawalButton;

  @NonNull
  public final MaterialTextView withdrawalAmountText;

  public ItemWalletHeaderBinding(Object _bindingComponent, View _root, MaterialTextView balanceText,
      MaterialTextView rechargeButton, LinearLayout recordFilter,
      AppCompatImageView recordFilterArrow, MaterialTextView recordFilterText,
      MaterialTextView welfareText, MaterialTextView withdrawalButton,
      MaterialTextView withdrawalAmountText) {
    // Registers zero observed fields because no header view takes its content from a data
    // variable.
    super(_bindingComponent, _root, 0);
    this.balanceText = balanceText;
    this.rechargeButton = rechargeButton;
    this.recordFilter = recordFilter;
    this.recordFilterArrow = recordFilterArrow;
    this.recordFilterText = recordFilterText;
    this.welfareText = welfareText;
    this.withdrawalButton = withdrawalButton;
    this.withdrawalAmountText = withdrawalAmountText;
  }
}
