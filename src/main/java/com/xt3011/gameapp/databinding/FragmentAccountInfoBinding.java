/*
 * Declares the views of the account detail screen: avatar, name, nickname, mobile and real-name
 * text, and the tappable rows and action button around them. It also declares one bindable
 * variable, the `AccountDetailFragment` that handles their clicks. The view references are fixed
 * in the constructor. The fragment is changed only through the abstract `setDetailFragment`, whose
 * implementation marks the binding dirty so the click listeners are rebound.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.account.AccountDetailFragment;

public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RefreshViewLayout container;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView mobileText;

  @NonNull
  public final MaterialTextView mobileTipsText;

  @NonNull
  public final LinearLayout avatarRow;

  @NonNull
  public final LinearLayout nameRow;

  @NonNull
  public final LinearLayout nicknameRow;

  @NonNull
  public final LinearLayout mobileRow;

  @NonNull
  public final LinearLayout realnameRow;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView nicknameText;

  @NonNull
  public final LinearLayout logoutRow;

  @NonNull
  public final MaterialTextView realnameText;

  @NonNull
  public final MaterialTextView realnameTipsText;

  /**
   * Written through `setDetailFragment` so the change sets a dirty bit and triggers a rebind.
   * Assigning the field directly would leave the views' listeners pointing at the old value.
   */
  @Bindable
  public AccountDetailFragment mDetailFragment;

  public FragmentAccountInfoBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatar, RefreshViewLayout container, MaterialButton actionButton,
      MaterialTextView mobileText, MaterialTextView mobileTipsText, LinearLayout avatarRow,
      LinearLayout nameRow, LinearLayout nicknameRow, LinearLayout mobileRow,
      LinearLayout realnameRow, MaterialTextView nameText, MaterialTextView nicknameText,
      LinearLayout logoutRow, MaterialTextView realnameText, MaterialTextView realnameTipsText) {
    // 0 observable local fields; the fragment is tracked by dirty bits, not by observation.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.container = container;
    this.actionButton = actionButton;
    this.mobileText = mobileText;
    this.mobileTipsText = mobileTipsText;
    this.avatarRow = avatarRow;
    this.nameRow = nameRow;
    this.nicknameRow = nicknameRow;
    this.mobileRow = mobileRow;
    this.realnameRow = realnameRow;
    this.nameText = nameText;
    this.nicknameText = nicknameText;
    this.logoutRow = logoutRow;
    this.realnameText = realnameText;
    this.realnameTipsText = realnameTipsText;
  }

  /**
   * Null is allowed; in the implementing class it removes the click listeners from all seven
   * tappable views.
   */
  public abstract void setDetailFragment(@Nullable AccountDetailFragment detailFragment);
}
