/*
 * Abstract binding that holds an AppCompatWebView and a MaterialButton as final public fields,
 * both set by the constructor. The 0 passed to ViewDataBinding means no observable fields are
 * registered for change tracking.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityOnlinePlayGameBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatWebView gameWeb;

  @NonNull
  public final MaterialButton gameWebMenu;

  public ActivityOnlinePlayGameBinding(Object _bindingComponent, View _root,
      AppCompatWebView gameWeb, MaterialButton gameWebMenu) {
    super(_bindingComponent, _root, 0);
    this.gameWeb = gameWeb;
    this.gameWebMenu = gameWebMenu;
  }
}
