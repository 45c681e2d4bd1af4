/*
 * Declares a quick recharge option item with a container, a text view, and the bindable
 * WalletQuickRechargeOption that a subclass binds through setOption.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.WalletQuickRechargeOption;

public abstract class ItemWalletRechargeQuickOptionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialTextView optionText;

  /**
   * The option last set. The subclass reads it on each binding pass.
   */
  @Bindable
  public WalletQuickRechargeOption option;

  public ItemWalletRechargeQuickOptionBinding(Object _bindingComponent, View _root,
      FrameLayout container, MaterialTextView optionText) {
    // Reserves one observed field, which the subclass uses at index 0 to watch the option object.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.optionText = optionText;
  }

  public abstract void setOption(@Nullable WalletQuickRechargeOption option);
}
