/*
 * Exposes the key and value text views of one VIP entry row; no data variable is declared, so the
 * binding itself never writes their text.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemGameDetailVipChildBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView key;

  @NonNull
  public final MaterialTextView value;

  public ItemGameDetailVipChildBinding(Object _bindingComponent, View _root,
      MaterialTextView key, MaterialTextView value) {
    super(_bindingComponent, _root, 0);
    this.key = key;
    this.value = value;
  }
}
