/*
 * Holds the views of a platform authorization screen: an account text, two shapeable images, a
 * constraint layout, an enter button and a switch account text. The subclass passes them in from
 * the inflated layout, and the constructor keeps each one in a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPlatformAuthBinding extends ViewDataBinding {

  public FragmentPlatformAuthBinding(Object bindingComponent, View root,
      MaterialTextView accountText, ShapeableImageView logoImage,
      ConstraintLayout platformAuthLayout, ShapeableImageView avatarImage, MaterialButton enterButton,
      MaterialTextView switchAccountText) {
    // The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0);
    this.accountText = accountText;
    this.logoImage = logoImage;
    this.platformAuthLayout = platformAuthLayout;
    this.avatarImage = avatarImage;
    this.enterButton = enterButton;
    this.switchAccountText = switchAccountText;
  }

  @NonNull
  public final MaterialTextView accountText;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final ConstraintLayout platformAuthLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialButton enterButton;

  @NonNull
  public final MaterialTextView switchAccountText;
}
