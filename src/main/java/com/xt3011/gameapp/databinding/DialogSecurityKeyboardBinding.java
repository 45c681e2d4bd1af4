/*
 * Gives callers the close button, the PasswordEditText input and the RecyclerView list of the
 * security keyboard dialog as final fields, each assigned once in the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.PasswordEditText;

public abstract class DialogSecurityKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final PasswordEditText editText;

  @NonNull
  public final RecyclerView listView;

  public DialogSecurityKeyboardBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeButton, PasswordEditText editText, RecyclerView listView) {
    // There are no observable local fields, so the count passed up is 0.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.editText = editText;
    this.listView = listView;
  }
}
