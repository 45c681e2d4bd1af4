/*
 * Holds a menu card's three entries, card, gift and wallet, each as a LinearLayout paired with a
 * MaterialTextView for its count, all as final non-null fields. The subclass resolves the views
 * and the constructor only stores them.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemAccountCardMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final MaterialTextView cardCount;

  @NonNull
  public final LinearLayout gift;

  @NonNull
  public final MaterialTextView giftCount;

  @NonNull
  public final LinearLayout wallet;

  @NonNull
  public final MaterialTextView walletCount;

  /**
   * The parameters alternate container and count text, so each pair must stay in that order.
   */
  public ItemAccountCardMenuBinding(Object _bindingComponent, View _root,
      LinearLayout card, MaterialTextView cardCount, LinearLayout gift, MaterialTextView giftCount,
      LinearLayout wallet, MaterialTextView walletCount) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.cardCount = cardCount;
    this.gift = gift;
    this.giftCount = giftCount;
    this.wallet = wallet;
    this.walletCount = walletCount;
  }
}
