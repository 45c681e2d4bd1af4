/*
 * Base binding for a mini-game list item with no view fields. Its constructor takes the root
 * first, then the binding component.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemWxMinigameListBinding extends ViewDataBinding {
  public ItemWxMinigameListBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }
}
