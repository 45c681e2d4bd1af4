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
 * registerContainer.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton registerAction;

  @NonNull
  public final AppCompatEditText registerAgainInputPassword;

  @NonNull
  public final AppCompatImageView registerAgainInputPasswordVisibility;

  @NonNull
  public final AutoLinkTextView registerAgreement;

  @NonNull
  public final AppCompatImageView registerCheckBox;

  @NonNull
  public final ConstraintLayout registerContainer;

  @NonNull
  public final AppCompatEditText registerInputAccount;

  @NonNull
  public final AppCompatEditText registerInputPassword;

  @NonNull
  public final AppCompatImageView registerInputPasswordVisibility;

  @NonNull
  public final AutoLinkTextView registerToLogin;

  public FragmentRegisterBinding(Object _bindingComponent, View _root,
      MaterialButton registerAction, AppCompatEditText registerAgainInputPassword,
      AppCompatImageView registerAgainInputPasswordVisibility, AutoLinkTextView registerAgreement,
      AppCompatImageView registerCheckBox, ConstraintLayout registerContainer,
      AppCompatEditText registerInputAccount, AppCompatEditText registerInputPassword,
      AppCompatImageView registerInputPasswordVisibility, AutoLinkTextView registerToLogin) {
    // Passing 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    // The fields are in alphabetical order, and the Impl passes views in this order, not in slot
    // order.
    this.registerAction = registerAction;
    this.registerAgainInputPassword = registerAgainInputPassword;
    this.registerAgainInputPasswordVisibility = registerAgainInputPasswordVisibility;
    this.registerAgreement = registerAgreement;
    this.registerCheckBox = registerCheckBox;
    this.registerContainer = registerContainer;
    this.registerInputAccount = registerInputAccount;
    this.registerInputPassword = registerInputPassword;
    this.registerInputPasswordVisibility = registerInputPasswordVisibility;
    this.registerToLogin = registerToLogin;
  }
}
