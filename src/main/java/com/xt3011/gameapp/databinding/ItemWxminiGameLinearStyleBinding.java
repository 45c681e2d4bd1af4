/*
 * Declares a linear-style mini-game item with a root layout, icon, name, tag and price views, and
 * a bindable WxminiGameLinearItem that a subclass shows through setGame.
 */
package com.xt3011.gameapp.databinding;

import app.game.item.WxminiGameLinearItem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemWxminiGameLinearStyleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final MaterialTextView priceText;

  /**
   * The item last set through setGame, possibly null.
   */
  @Bindable
  public WxminiGameLinearItem game;

  /**
   * Arguments come as root, layout, icon, name, tag, price, then binding component. The icon comes
   * before the name here even though the fields declare the name first, so callers must follow
   * this order.
   */
  public ItemWxminiGameLinearStyleBinding(View _root, ConstraintLayout rootLayout,
      ShapeableImageView iconImage, MaterialTextView nameText, MaterialTextView tagText,
      MaterialTextView priceText, Object _bindingComponent) {
    // Registers zero observed fields, so the game item's own properties are not watched.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.tagText = tagText;
    this.priceText = priceText;
  }

  public abstract void setGame(@Nullable WxminiGameLinearItem game);
}
