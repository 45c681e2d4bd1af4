/*
 * Holds the views of the screen for binding an Alipay account: the bind button, the container, the
 * account and name inputs, and the layout around them. The subclass sets them once through the
 * constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentBindAlipayBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bindButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final LinearLayout inputLayout;

  public FragmentBindAlipayBinding(Object _bindingComponent, View _root,
      MaterialButton bindButton, ConstraintLayout container, AppCompatEditText accountInput,
      AppCompatEditText nameInput, LinearLayout inputLayout) {
    // 0 observable local fields; there are no bindable variables in this class.
    super(_bindingComponent, _root, 0);
    this.bindButton = bindButton;
    this.container = container;
    this.accountInput = accountInput;
    this.nameInput = nameInput;
    this.inputLayout = inputLayout;
  }
}
