/*
 * Exposes the single LinearLayout of a trade-entry item; no data variable is declared, so the
 * binding writes nothing into it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGameDetailTradeEnterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout enterLayout;

  public ItemGameDetailTradeEnterBinding(Object _bindingComponent, View _root,
      LinearLayout enterLayout) {
    super(_bindingComponent, _root, 0);
    this.enterLayout = enterLayout;
  }
}
