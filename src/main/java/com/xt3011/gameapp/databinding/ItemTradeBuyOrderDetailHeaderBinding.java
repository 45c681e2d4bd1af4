/*
 * Declares the views of the buy-order detail header together with a bindable detail field.
 * setDetail is abstract; the implementation stores the value, marks it dirty and refreshes the
 * icon, title, subtitle, total and statusText views from it. The countdown texts, the status view,
 * the status container and tip, and the header frame are exposed for other code to fill.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeBuyOrderDetail;

public abstract class ItemTradeBuyOrderDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView countdownPrefix;

  @NonNull
  public final MaterialTextView countdownSuffix;

  @NonNull
  public final MaterialTextView countdownTimer;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final MaterialTextView statusTip;

  @NonNull
  public final MaterialTextView total;

  @NonNull
  public final MaterialTextView statusText;

  @Bindable
  public TradeBuyOrderDetail detail;

  public ItemTradeBuyOrderDetailHeaderBinding(Object _bindingComponent, View _root,
      MaterialTextView countdownPrefix, MaterialTextView countdownSuffix,
      MaterialTextView countdownTimer, ShapeableImageView icon, MaterialTextView title,
      FrameLayout header, MaterialTextView subtitle, MaterialTextView status,
      ConstraintLayout statusContainer, MaterialTextView statusTip, MaterialTextView total,
      MaterialTextView statusText) {
    // No observable fields are tracked, so changes made inside a TradeBuyOrderDetail do not reach
    // the views. Callers must call setDetail again after changing one.
    super(_bindingComponent, _root, 0);
    this.countdownPrefix = countdownPrefix;
    this.countdownSuffix = countdownSuffix;
    this.countdownTimer = countdownTimer;
    this.icon = icon;
    this.title = title;
    this.header = header;
    this.subtitle = subtitle;
    this.status = status;
    this.statusContainer = statusContainer;
    this.statusTip = statusTip;
    this.total = total;
    this.statusText = statusText;
  }

  /**
   * Null is accepted; the implementation then hides the title and binds null strings to the other
   * views.
   */
  public abstract void setDetail(@Nullable TradeBuyOrderDetail detail);
}
