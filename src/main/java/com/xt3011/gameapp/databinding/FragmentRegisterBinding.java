/*
 * Abstract binding for a registration form that holds ten final view references, each assigned
 * once in the constructor. It passes zero observable fields to the base class. The parameter
 * order, from registerButton first to loginText last, is the order in which a subclass must supply
 * the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.autolink.AutoLinkTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Registration form binding: account, password and repeat-password inputs, two visibility images,
 * a check box image, the agreement and to-login texts, and the action button, inside
 * contentLayout.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final AppCompatEditText confirmPasswordInput;

  @NonNull
  public final AppCompatImageView confirmPasswordToggle;

  @NonNull
  public final AutoLinkTextView agreementText;

  @NonNull
  public final AppCompatImageView agreementCheck;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText usernameInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatImageView passwordToggle;

  @NonNull
  public final AutoLinkTextView loginText;

  /**
   * Arguments are positional and several share a type: three AppCompatEditText, three
   * AppCompatImageView and two AutoLinkTextView. Swapping two of the same type still compiles but
   * stores the wrong view.
   */
  public FragmentRegisterBinding(Object _bindingComponent, View _root,
      MaterialButton registerButton, AppCompatEditText confirmPasswordInput,
      AppCompatImageView confirmPasswordToggle, AutoLinkTextView agreementText,
      AppCompatImageView agreementCheck, ConstraintLayout contentLayout,
      AppCompatEditText usernameInput, AppCompatEditText passwordInput,
      AppCompatImageView passwordToggle, AutoLinkTextView loginText) {
    super(_bindingComponent, _root, 0);
    this.registerButton = registerButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.agreementText = agreementText;
    this.agreementCheck = agreementCheck;
    this.contentLayout = contentLayout;
    // Assignments follow field names, not parameter order; for example, usernameInput is the
    // seventh argument.
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.loginText = loginText;
  }
}
