/*
 * Exposes the views of a wallet withdrawal screen as final, non-null fields, so code can reach the
 * amount input, the buttons and the account rows without id lookups. The subclass resolves each
 * view from the inflated layout and hands it in through the constructor, which only stores it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentWalletWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView bindAlipayAccount;

  @NonNull
  public final LinearLayout bindAlipayAccountContainer;

  @NonNull
  public final MaterialTextView bindAlipayAccountTips;

  @NonNull
  public final MaterialButton nowWithdrawal;

  @NonNull
  public final MaterialButton allChoose;

  @NonNull
  public final AppCompatEditText amountEdit;

  @NonNull
  public final MaterialTextView amountSymbol;

  @NonNull
  public final MaterialTextView balance;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView description;

  /**
   * Arguments are matched to fields by position alone, and two MaterialButton and several
   * MaterialTextView parameters sit side by side, so a reordered call would compile and silently
   * swap views.
   */
  public FragmentWalletWithdrawalBinding(Object _bindingComponent, View _root,
      MaterialTextView bindAlipayAccount, LinearLayout bindAlipayAccountContainer,
      MaterialTextView bindAlipayAccountTips, MaterialButton nowWithdrawal, MaterialButton allChoose,
      AppCompatEditText amountEdit, MaterialTextView amountSymbol, MaterialTextView balance,
      ConstraintLayout content, MaterialTextView description) {
    // Passes zero local observable fields, so this binding never reacts to field changes.
    super(_bindingComponent, _root, 0);
    this.bindAlipayAccount = bindAlipayAccount;
    this.bindAlipayAccountContainer = bindAlipayAccountContainer;
    this.bindAlipayAccountTips = bindAlipayAccountTips;
    this.nowWithdrawal = nowWithdrawal;
    this.allChoose = allChoose;
    this.amountEdit = amountEdit;
    this.amountSymbol = amountSymbol;
    this.balance = balance;
    this.content = content;
    this.description = description;
  }
}
