/*
 * Holds typed, non-null references to the views of a wallet recharge screen, so callers reach them
 * as fields instead of looking them up by id. The subclass resolves each view from the inflated
 * layout and passes it to the constructor, which stores each one once. The fields are final, so
 * they stay fixed for the life of the binding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentWalletRechargeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView balance;

  @NonNull
  public final MaterialTextView rechargeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText currencyEdit;

  @NonNull
  public final ConstraintLayout currencyInput;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView payCurrency;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final RecyclerView quickList;

  @NonNull
  public final MaterialButton useMorePaymentMethod;

  /**
   * Parameter order must match the casts in the subclass's super call, since argument position
   * alone decides which view lands in which field.
   */
  public FragmentWalletRechargeBinding(Object _bindingComponent, View _root,
      MaterialTextView balance, MaterialTextView rechargeButton, ConstraintLayout container,
      AppCompatEditText currencyEdit, ConstraintLayout currencyInput, TextView currencySymbol,
      MaterialTextView description, MaterialTextView payCurrency, RecyclerView paymentList,
      RecyclerView quickList, MaterialButton useMorePaymentMethod) {
    // The zero tells ViewDataBinding there are no observable local fields to watch, so no field
    // change ever triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.balance = balance;
    this.rechargeButton = rechargeButton;
    this.container = container;
    this.currencyEdit = currencyEdit;
    this.currencyInput = currencyInput;
    this.currencySymbol = currencySymbol;
    this.description = description;
    this.payCurrency = payCurrency;
    this.paymentList = paymentList;
    this.quickList = quickList;
    this.useMorePaymentMethod = useMorePaymentMethod;
  }
}
