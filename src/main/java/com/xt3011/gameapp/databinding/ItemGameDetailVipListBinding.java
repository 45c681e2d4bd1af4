/*
 * Exposes the RecyclerView of the VIP list item; no data variable is declared, so the binding
 * never fills the list.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemGameDetailVipListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  public ItemGameDetailVipListBinding(Object _bindingComponent, View _root,
      RecyclerView list) {
    super(_bindingComponent, _root, 0);
    this.list = list;
  }
}
