/*
 * Holds the views of the security pay-code dialog: an amount text, a close button, a
 * PasswordEditText input and a RecyclerView keyboard. Each is assigned once and exposed as a final
 * field, so callers use them without lookups.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.PasswordEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogSecurityPayCodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amountView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final PasswordEditText inputView;

  @NonNull
  public final RecyclerView keyboardView;

  public DialogSecurityPayCodeBinding(Object _bindingComponent, View _root,
      MaterialTextView amountView, AppCompatImageView closeButton, PasswordEditText inputView,
      RecyclerView keyboardView) {
    // No observable fields are tracked, hence the 0 passed up.
    super(_bindingComponent, _root, 0);
    this.amountView = amountView;
    this.closeButton = closeButton;
    this.inputView = inputView;
    this.keyboardView = keyboardView;
  }
}
