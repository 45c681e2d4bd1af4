/*
 * Exposes the welfare description dialog's description text and cancel button. The references are
 * set once in the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogWelfareDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialButton cancelButton;

  public DialogWelfareDescriptionBinding(Object _bindingComponent, View _root,
      MaterialTextView description, MaterialButton cancelButton) {
    // 0 means there are no observable local fields.
    super(_bindingComponent, _root, 0);
    this.description = description;
    this.cancelButton = cancelButton;
  }
}
