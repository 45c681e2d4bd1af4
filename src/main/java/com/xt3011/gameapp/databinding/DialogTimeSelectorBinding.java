/*
 * Exposes the cancel and confirm buttons, the title and the TimeWheelView of the time selector
 * dialog as final fields assigned once. Callers can work with the wheel and attach button
 * listeners directly.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.wheelview.TimeWheelView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogTimeSelectorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final TimeWheelView wheelView;

  public DialogTimeSelectorBinding(Object _bindingComponent, View _root,
      MaterialButton cancelButton, MaterialButton confirmButton, MaterialTextView titleView,
      TimeWheelView wheelView) {
    // Zero observable local fields are registered, so the base class watches nothing here.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.wheelView = wheelView;
  }
}
