/*
 * Gives typed, non-null access to the welcome screen's image, its container, the countdown text
 * and the next control. The subclass resolves the views and the constructor only stores them.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView adv;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialTextView countDownTimer;

  @NonNull
  public final LinearLayout next;

  public FragmentWelcomeBinding(Object _bindingComponent, View _root,
      AppCompatImageView adv, RelativeLayout container, MaterialTextView countDownTimer,
      LinearLayout next) {
    // Passes zero observable fields, so no data change triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.adv = adv;
    this.container = container;
    this.countDownTimer = countDownTimer;
    this.next = next;
  }
}
