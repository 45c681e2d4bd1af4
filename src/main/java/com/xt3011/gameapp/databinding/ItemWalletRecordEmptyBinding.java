/*
 * Binding for the empty wallet record row. It holds only the root view and watches nothing.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemWalletRecordEmptyBinding extends ViewDataBinding {
  public ItemWalletRecordEmptyBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
