package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Reset password form binding: two password inputs, each with a visibility image, a confirm button
 * and the container. The fields are in alphabetical order.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText resetPasswordAgainInputPassword;

  @NonNull
  public final AppCompatImageView resetPasswordAgainInputPasswordVisibility;

  @NonNull
  public final MaterialButton resetPasswordConfirm;

  @NonNull
  public final ConstraintLayout resetPasswordContainer;

  @NonNull
  public final AppCompatEditText resetPasswordInputPassword;

  @NonNull
  public final AppCompatImageView resetPasswordInputPasswordVisibility;

  public FragmentResetPasswordBinding(Object _bindingComponent, View _root,
      AppCompatEditText resetPasswordAgainInputPassword,
      AppCompatImageView resetPasswordAgainInputPasswordVisibility,
      MaterialButton resetPasswordConfirm, ConstraintLayout resetPasswordContainer,
      AppCompatEditText resetPasswordInputPassword,
      AppCompatImageView resetPasswordInputPasswordVisibility) {
    // Passing 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    // The Impl passes views in this parameter order, not in slot order. The two EditText and two
    // ImageView parameters share types, so a swap still compiles.
    this.resetPasswordAgainInputPassword = resetPasswordAgainInputPassword;
    this.resetPasswordAgainInputPasswordVisibility = resetPasswordAgainInputPasswordVisibility;
    this.resetPasswordConfirm = resetPasswordConfirm;
    this.resetPasswordContainer = resetPasswordContainer;
    this.resetPasswordInputPassword = resetPasswordInputPassword;
    this.resetPasswordInputPasswordVisibility = resetPasswordInputPasswordVisibility;
  }
}
