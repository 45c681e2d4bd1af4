/*
 * Holds the single back button of the withdrawal result screen as a final, non-null field that the
 * constructor sets once, with no observable fields registered.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentWalletWithdrawalResultBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  public FragmentWalletWithdrawalResultBinding(Object _bindingComponent, View _root,
      MaterialButton back) {
    super(_bindingComponent, _root, 0);
    this.back = back;
  }
}
