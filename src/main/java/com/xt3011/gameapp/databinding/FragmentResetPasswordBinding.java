/*
 * Abstract binding for a password reset form that holds six final views: two AppCompatEditText
 * inputs, two AppCompatImageView images, a MaterialButton and a ConstraintLayout. The constructor
 * assigns each parameter to the field of the same name and registers no observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText confirmPasswordInput;

  @NonNull
  public final AppCompatImageView confirmPasswordToggle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText newPasswordInput;

  @NonNull
  public final AppCompatImageView newPasswordToggle;

  /**
   * The two inputs and the two images share types, so passing them out of order still compiles.
   * Only the positional order decides which field receives which view.
   */
  public FragmentResetPasswordBinding(Object _bindingComponent, View _root,
      AppCompatEditText confirmPasswordInput,
      AppCompatImageView confirmPasswordToggle,
      MaterialButton submitButton, ConstraintLayout contentLayout,
      AppCompatEditText newPasswordInput,
      AppCompatImageView newPasswordToggle) {
    super(_bindingComponent, _root, 0);
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordToggle = newPasswordToggle;
  }
}
