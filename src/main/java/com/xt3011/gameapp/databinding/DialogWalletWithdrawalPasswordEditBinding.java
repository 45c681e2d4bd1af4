/*
 * Holds typed references to the withdrawal-password dialog's views: balance and service-charge
 * text, a close image, the container, a password input and a keyboard list. The subclass passes
 * them once through the constructor. They are final and do not change afterward.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.PasswordEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogWalletWithdrawalPasswordEditBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView balance;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PasswordEditText passwordInput;

  @NonNull
  public final RecyclerView keyboard;

  @NonNull
  public final MaterialTextView serviceCharge;

  public DialogWalletWithdrawalPasswordEditBinding(Object _bindingComponent, View _root,
      MaterialTextView balance, AppCompatImageView closeButton,
      ConstraintLayout container, PasswordEditText passwordInput, RecyclerView keyboard,
      MaterialTextView serviceCharge) {
    // The 0 tells `ViewDataBinding` there are no observable local fields to listen to.
    super(_bindingComponent, _root, 0);
    this.balance = balance;
    this.closeButton = closeButton;
    this.container = container;
    this.passwordInput = passwordInput;
    this.keyboard = keyboard;
    this.serviceCharge = serviceCharge;
  }
}
