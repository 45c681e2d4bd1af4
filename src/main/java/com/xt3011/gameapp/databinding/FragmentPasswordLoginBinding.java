/*
 * Holds the views of a password login screen and a bindable reference to an AccountLoginFragment.
 * The views include account and password inputs, a login button, several text views, a logo image
 * and the layouts that contain them. The subclass fills the view fields through the constructor
 * and implements setLoginFragment, which stores the fragment and schedules the click listeners to
 * be rebound.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.auth.AccountLoginFragment;

public abstract class FragmentPasswordLoginBinding extends ViewDataBinding {

  public FragmentPasswordLoginBinding(Object bindingComponent, View root,
      FrameLayout containerLayout, MaterialButton loginButton,
      ConstraintLayout loginContainer, MaterialTextView loginTitle,
      AppCompatEditText accountInput, AppCompatEditText passwordInput,
      AppCompatImageView logoImage, MaterialTextView registerLink, MaterialTextView tipsText) {
    // The 0 means no observable fields are tracked, because the fragment is a plain variable and
    // is not observed.
    super(bindingComponent, root, 0);
    this.containerLayout = containerLayout;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.loginTitle = loginTitle;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.registerLink = registerLink;
    this.tipsText = tipsText;
  }

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final MaterialTextView loginTitle;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final MaterialTextView registerLink;

  @NonNull
  public final MaterialTextView tipsText;

  /**
   * The subclass's executeBindings reads this field to route clicks, and it stays null until
   * setLoginFragment is called.
   */
  @Bindable
  public AccountLoginFragment mLoginFragment;

  /**
   * The implementation stores the fragment and marks the binding dirty, so the click listeners on
   * the login views are replaced on the next pass; passing null removes them.
   */
  public abstract void setLoginFragment(@Nullable AccountLoginFragment loginFragment);
}
